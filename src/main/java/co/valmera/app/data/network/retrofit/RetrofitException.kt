package co.valmera.app.data.network.retrofit

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * A failed API call: the HTTP status (0 when the server was not reached), the server's message and
 * the JSON error body it came with.
 */
class RetrofitException(
    val statusCode: Int,
    val errorMessage: String?,
    cause: Throwable,
    val body: JsonObject? = null
) : RuntimeException(errorMessage, cause) {

    /** The server no longer accepts the session's access token. */
    val isRefreshRequired: Boolean
        get() = statusCode == 401

    /** What a 409 says about the account that the request clashes with. */
    val conflictData: JsonObject?
        get() = body?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject

    /** Whether the server refused the session (its access token is not valid). */
    val isAuthError: Boolean
        get() = statusCode == 401

    /** Whether the server rejected a value of the request (an invalid OTP, say). */
    fun isValidationError(): Boolean = body?.get("validation")?.asBoolean == true

    /** Whether the call failed before the server answered (no connection, a timeout). */
    fun isNetworkError(): Boolean = statusCode == 0

    companion object {
        /**
         * An existing RetrofitException passes through unchanged, so it is never wrapped twice.
         * Anything that is not an HTTP failure gets status 0.
         */
        fun from(throwable: Throwable): RetrofitException = when (throwable) {
            is RetrofitException -> throwable
            is HttpException -> bodyOf(throwable).let {
                // The body's message wins; without one, the HTTP status text stands in.
                RetrofitException(throwable.code(), it?.get("message")?.asString ?: throwable.message(), throwable, it)
            }
            else -> RetrofitException(0, throwable.message, throwable)
        }

        /** The JSON error body, if the server sent one. */
        private fun bodyOf(error: HttpException): JsonObject? = try {
            // The error body can be read only once, so it is parsed here once and kept in body.
            // Any failure gives null, including no body or a body that is not a JSON object.
            JsonParser.parseString(error.response()?.errorBody()?.string()).asJsonObject
        } catch (e: Exception) {
            null
        }
    }
}
