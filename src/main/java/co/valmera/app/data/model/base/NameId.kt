/*
 * An id paired with a name that may be null.
 */
package co.valmera.app.data.model.base

data class NameId(val id: Int, val name: String?)
