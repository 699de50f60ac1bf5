/*
 * Declares a class whose constructor takes a String key and keeps no state.
 */
package label

class LabelHolder(key: String)
