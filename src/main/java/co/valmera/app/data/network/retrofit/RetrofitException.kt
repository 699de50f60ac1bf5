package co.valmera.app.data.network.retrofit

import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * A failed API call: the HTTP status (0 when the server was not reached) and the server's message.
 */
class RetrofitException(
    val statusCode: Int,
    val errorMessage: String?,
    cause: Throwable
) : RuntimeException(errorMessage, cause) {

    /** The server no longer accepts the session's access token. */
    val isRefreshRequired: Boolean
        get() = statusCode == 401

    companion object {
        fun from(throwable: Throwable): RetrofitException = when (throwable) {
            is RetrofitException -> throwable
            is HttpException -> RetrofitException(throwable.code(), messageOf(throwable), throwable)
            else -> RetrofitException(0, throwable.message, throwable)
        }

        /** The "message" of the JSON error body, else the HTTP status text. */
        private fun messageOf(error: HttpException): String? = try {
            JsonParser.parseString(error.response()?.errorBody()?.string()).asJsonObject.get("message").asString
        } catch (e: Exception) {
            error.message()
        }
    }
}
