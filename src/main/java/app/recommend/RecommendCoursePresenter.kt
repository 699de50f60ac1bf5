/*
 * Sends a course recommendation to a set of students and reports the outcome to RecommendView.
 * sendRecommendation builds a JSON body from its inputs, posts it with the stored access token on
 * the io scheduler and handles the result on the ui scheduler. A 406 response shows the server's
 * error text. Every other failure packs all the inputs into a Bundle and passes it to handleError
 * with TAG_REC_COURSE; onRetry matches that tag, unpacks the bundle and calls sendRecommendation
 * again with the same values.
 */
package app.recommend

import android.os.Bundle
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import data.DataManager
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import schedulers.SchedulerProvider

class RecommendCoursePresenter<V : RecommendView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    RecommendPresenter<V> {

    override fun sendRecommendation(
        courseId: Int,
        title: String,
        text: String,
        sendSms: Boolean,
        studentTags: ArrayList<RecommendUser>?
    ) {
        // When studentTags is null no body is built, and null is passed to postRecommendation.
        val requestBody = studentTags?.run {
            buildRequestBody(courseId, title, text, sendSms, this)
        }

        dataManager.run {
            compositeDisposable.add(
                postRecommendation(
                    dataManager.getAccessToken(),
                    requestBody
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ homeworkResponseModel ->
                        onRecommendSuccess(
                            homeworkResponseModel
                        )
                    }, { throwable ->
                        onRecommendError(
                            courseId,
                            title,
                            text,
                            sendSms,
                            studentTags,
                            throwable
                        )
                    })
            )
        }
    }

    /**
     * sendSMS is written as 1 or 0. studentIds is added only when courseId is not -1, which is the
     * value onRetry falls back to when the bundle has no course id. Users with a null id are left
     * out, so ids 3, null and 7 give studentIds [3,7]. The TypeToken subclass tells Gson the
     * list's element type.
     */
    fun buildRequestBody(
        courseId: Int,
        testimonial: String,
        recommendText: String,
        sendSms: Boolean,
        studentTags: ArrayList<RecommendUser>
    ): JsonObject =
        JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("title", testimonial)
            addProperty("message", recommendText)
            addProperty("sendSMS", if (sendSms) 1 else 0)

            if (courseId != -1) {
                val studentIdList = studentTags.mapNotNull { it.id?.toInt() }
                val array = Gson().toJsonTree(
                    studentIdList,
                    StudentIdListType().type
                ).asJsonArray
                add("studentIds", array)
            }
        }


    /**
     * The response message is shown before the view is told to finish.
     */
    private fun onRecommendSuccess(homeworkResponseModel: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        homeworkResponseModel.let {
            mvpView.showMessage(it.message)
            mvpView.finishRecommend()
        }
    }

    private fun onRecommendError(
        courseId: Int,
        testimonial: String,
        recommendText: String,
        sendSms: Boolean,
        studentTags: ArrayList<RecommendUser>?,
        throwable: Throwable?
    ) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // Errors that are not RetrofitException become null here and are shown as a general error.
        val throwable = throwable as? RetrofitException
        // Only a 406 that carries an error message shows anything here; a 406 with a null message
        // ends silently once loading is hidden.
        if (throwable?.statusCode != null && throwable.statusCode!! == 406) {
            throwable.errorMessage?.let {
                mvpView.showErrorMessage(it)
            }
        } else {
            // keep the request so Retry can send it again
            val bundle = Bundle().apply {
                putInt(PARAM_COURSE_ID, courseId)
                putString(PARAM_TITLE, testimonial)
                putString(PARAM_TEXT, recommendText)
                putBoolean(PARAM_SEND_SMS, sendSms)
                putParcelableArrayList(PARAM_LIST, studentTags)
            }
            // For errors that are not a RetrofitException, throwable is null here, so handleError
            // gets only the bundle and the tag.
            handleError(throwable, bundle, TAG_REC_COURSE)
        }
    }

    override fun onRetry(bundle: Bundle?, retryTag: String?) {
        if (retryTag == TAG_REC_COURSE) {
            bundle?.apply {
                // Missing entries fall back to -1 for the course, empty text, and false for SMS; a
                // missing list comes back as null.
                val courseId = getInt(PARAM_COURSE_ID, -1)
                val testimonial = getString(PARAM_TITLE, "")
                val recommendText = getString(PARAM_TEXT, "")
                val isSmsEnable = getBoolean(PARAM_SEND_SMS)
                val studentTags = getParcelableArrayList<RecommendUser>(PARAM_LIST)
                sendRecommendation(courseId, testimonial, recommendText, isSmsEnable, studentTags)
            }
        }
    }

    companion object {
        private const val TAG_REC_COURSE = "API_REC_COURSE"

        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_TITLE = "PARAM_TITLE"
        private const val PARAM_TEXT = "PARAM_TEXT"
        private const val PARAM_SEND_SMS = "PARAM_SEND_SMS"
        private const val PARAM_LIST = "PARAM_LIST"
    }
}
