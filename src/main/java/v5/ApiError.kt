package v5

import co.valmera.app.data.network.retrofit.RetrofitException

/**
 * A failed API call as a view model reports it; [retrofitException] is null when it failed elsewhere.
 */
class ApiError(val retrofitException: RetrofitException?) : Exception(retrofitException?.errorMessage, retrofitException)
