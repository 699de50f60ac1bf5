/*
 * An ApiResponse counts as a success only with no error and a non-null body.
 */
package f5

object ApiResponseUtils {

    fun isSuccess(response: ApiResponse<*>): Boolean = response.error == null && response.body != null
}
