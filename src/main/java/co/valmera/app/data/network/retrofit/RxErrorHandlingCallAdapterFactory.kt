/*
 * A Retrofit call adapter factory that lets RxJava2's factory adapt each call, then turns any
 * error a Single emits into a RetrofitException through RetrofitException.from. Subscribers
 * therefore always get one error type carrying the status, the message and the body. Any other Rx
 * type is returned without this wrapping.
 */
package co.valmera.app.data.network.retrofit

import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * RxJava Single calls whose failures arrive as [RetrofitException].
 */
class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    private val rxFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = wrapped.responseType()

            @Suppress("UNCHECKED_CAST")
            override fun adapt(call: Call<Any>): Any = when (val result = wrapped.adapt(call)) {
                is Single<*> -> (result as Single<Any>).onErrorResumeNext(Function { Single.error(RetrofitException.from(it)) })
                else -> result
            }
        }
    }
}
