/*
 * Loads a course's details and records a course purchase through the DataManager, passing each
 * result to the attached view. Each request shows loading, runs on the io scheduler, delivers its
 * result on the ui scheduler, and ends in a success or error callback that hides loading while a
 * view is attached. On failure, the request's arguments are stored in a Bundle under an API tag
 * and passed to handleError. onRetry reads that tag and Bundle back and repeats the same call. A
 * 406 on course detail instead shows the server's message and stores nothing for retry.
 */
package app.courseoverview

import android.os.Bundle
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import schedulers.SchedulerProvider

class CourseOverviewPresenter<V : CourseOverviewMvpView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    CourseOverviewMvpPresenter<V> {

    /**
     * The PARAM keys name the values saved in the retry Bundle, and the API tags tell onRetry
     * which request to repeat; saving and retrying must use the same constants.
     */
    companion object {
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"
        private const val PARAM_AMOUNT = "PARAM_AMOUNT"

        private const val API_GET_COURSE_DETAIL = "API_GET_COURSE_DETAIL"
        private const val API_PURCHASE_COURSE = "API_PURCHASE_COURSE"
    }

    private fun onCourseDetailSuccess(getCourseDetailModel: GetCourseDetailModel) {
        // Results can arrive after the screen is gone, so callbacks stop here while no view is
        // attached.
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showCourseDetail(getCourseDetailModel.courseData!!.courseDetailModel)
    }

    private fun onCourseDetailError(courseId: Int, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()

        // A 406 response carries a message that is shown to the user as is
        val retrofitException = throwable as? RetrofitException
        if (retrofitException != null && retrofitException.statusCode == 406) {
            mvpView.showError(retrofitException.errorMessage.orEmpty())
            return
        }

        // Other failures go to handleError with the course id and the API_GET_COURSE_DETAIL tag,
        // so a retry reloads the same course.
        val extras = Bundle()
        extras.putInt(PARAM_COURSE_ID, courseId)
        handleError(throwable as? RetrofitException, extras, API_GET_COURSE_DETAIL)
    }

    private fun onPurchaseSuccess(model: SubscribeCartResponseModel) {
        if (!isViewAttached) {
            return
        }

        mvpView.hideLoading()
        mvpView.showPurchaseSuccess()
    }

    private fun onPurchaseError(
        courseId: Int,
        razorpayTransactionId: String,
        amount: Long,
        throwable: Throwable
    ) {

        if (!isViewAttached) {
            return
        }

        mvpView.hideLoading()
        // All three purchase arguments are saved so that a retry sends the same transaction id and
        // amount again.
        val extras = Bundle()
        extras.putInt(PARAM_COURSE_ID, courseId)
        extras.putString(PARAM_TRANSACTION_ID, razorpayTransactionId)
        extras.putLong(PARAM_AMOUNT, amount)
        handleError(throwable as? RetrofitException, extras, API_PURCHASE_COURSE)
    }

    override fun loadCourseDetail(courseId: Int) {
        mvpView.showLoading()
        // The request runs on the io scheduler and its callbacks run on the ui scheduler, so view
        // calls happen on the main thread. The subscription is kept in compositeDisposable with
        // the others.
        compositeDisposable.add(
            dataManager.getCourseDetail(dataManager.getAccessToken(), courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onCourseDetailSuccess(it) },
                    { onCourseDetailError(courseId, it) }
                )
        )
    }

    override fun getCartCount(): Int {
        return dataManager.cartCount
    }

    override fun purchaseCourse(courseId: Int, razorpayTransactionId: String, amount: Long) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.purchaseCourse(
                dataManager.getAccessToken(),
                buildPurchaseRequest(courseId, razorpayTransactionId, amount)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onPurchaseSuccess(it) },
                    { onPurchaseError(courseId, razorpayTransactionId, amount, it) }
                )
        )
    }

    /**
     * Builds the request body. For courseId 7 and amount 500, it holds the properties courseId 7,
     * the given paymentTransactionId and totalAmount 500.
     */
    fun buildPurchaseRequest(
        courseId: Int,
        transactionId: String,
        amount: Long
    ): JsonObject {
        val body = JsonObject()

        body.addProperty("courseId", courseId)
        body.addProperty("paymentTransactionId", transactionId)
        body.addProperty("totalAmount", amount)

        return body
    }

    // Repeats a failed request with the parameters saved when it failed
    override fun onRetry(retryExtras: Bundle?, tag: String?) {
        // A tag other than the two API constants matches no branch, and nothing is retried.
        when (tag) {
            API_GET_COURSE_DETAIL -> {
                val courseId = retryExtras!!.getInt(PARAM_COURSE_ID)
                loadCourseDetail(courseId)
            }

            API_PURCHASE_COURSE -> {
                val courseId = retryExtras!!.getInt(PARAM_COURSE_ID)
                val transactionId = retryExtras.getString(PARAM_TRANSACTION_ID)
                val amount = retryExtras.getLong(PARAM_AMOUNT)
                purchaseCourse(courseId, transactionId!!, amount)
            }
        }
    }
}
