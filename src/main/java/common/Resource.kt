package common

import co.valmera.app.ui.base.ResourceStatus

/**
 * A value that a view model loads, with its state: loading, loaded, or failed with [error].
 */
class Resource<out T>(val status: ResourceStatus, val data: T?, val error: Throwable?) {

    companion object ResourceFactory {
        fun <T> loading(): Resource<T> = Resource(ResourceStatus.LOADING, null, null)

        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        fun <T> error(apiError: Throwable?): Resource<T> = Resource(ResourceStatus.ERROR, null, apiError)
    }
}
