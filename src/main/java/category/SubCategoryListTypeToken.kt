/*
 * Gson type token for a nullable list of strings, used to serialise names.
 */
package category

import com.google.gson.reflect.TypeToken

internal class SubCategoryListTypeToken : TypeToken<ArrayList<String>?>()
