/*
 * Drives the enquiry screen. Each action method shows the loading state and sends one
 * authenticated request through dataManager on the io scheduler. The result is handled on the ui
 * scheduler, which hides loading and then either calls back into the view or passes handleError a
 * tag and a Bundle of the call's arguments. onRetry maps those same tags and Bundle keys back to
 * the method that failed, so both sides must stay in step. A tutorId of -1 means no caretaker
 * tutor and is sent as null, while the build* helpers shape the JSON bodies and the format* and
 * isPastTime helpers do local date work.
 */
package enquiry

import android.os.Bundle
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.enquiry.EnquiryActivity
import co.valmera.app.data.model.enquiry.EnquiryStatus
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ContentMode
import co.lynde.xzgat.R
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import schedulers.SchedulerProvider
import app.utils.DateUtils
import java.util.Calendar
import javax.inject.Inject

class EnquiryPresenter<V : EnquiryView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    EnquiryPresenterContract<V> {


    /**
     * Deletes one enquiry. On success the view shows the confirmation toast first and only then
     * gets onEnquiryDeleted.
     */
    override fun deleteEnquiry(enquiryId: Int, tutorId : Int) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.removeEnquiry(dataManager.getAccessToken(), enquiryId,
                if(tutorId == -1) null else tutorId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    // Reached only while a view is attached. A result that arrives after detach is
                    // dropped, and so is its hideLoading call.
                    mvpView.hideLoading()
                    mvpView.showToast(R.string.enquiry_deletion_msg)
                    mvpView.onEnquiryDeleted()
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // The raw tutorId, -1 included, is saved so that a retry makes the same
                    // null-or-id choice as the first attempt.
                    val bundle = Bundle()
                    bundle.putInt("param_enquiry_id", enquiryId)
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId)
                    // This tag must match the "Delete_Enquiry_API" branch in onRetry, which reads
                    // back exactly these two keys.
                    handleError(
                        throwable as RetrofitException,
                        bundle,
                        "Delete_Enquiry_API",
                    )
                })
        )
    }


    /**
     * Builds the body for a new activity: its type, plus its endTime converted from
     * DateUtils.getDateTimePattern() into "yyyy-MM-dd HH:mm:ss". A null activity passes a null
     * type and a null time to convertDateFormat.
     */
    fun buildActivityRequest(enquiryActivity: EnquiryActivity?): JsonObject {
        val request = JsonObject()
        request.addProperty("type", enquiryActivity?.type)
        request.addProperty("time", DateUtils.convertDateFormat(enquiryActivity?.endTime, DateUtils.getDateTimePattern(), "yyyy-MM-dd HH:mm:ss"))
        return request
    }

    /**
     * Builds the body that turns an enquiry into a student: the batch codes in list order (an
     * empty array when batches is null), the name, and a mobile number prefixed with the
     * organization's countryISO.
     */
    fun buildAddStudentRequest(name: String?, mobile: String?, batches: ArrayList<BatchBaseModel>?, enquiryId:Int): JsonObject{
        val request = JsonObject()
        val array = JsonArray()
        batches?.forEach {
            array.add(it?.batchCode)
        }
        request.addProperty("enquiryId", enquiryId)
        request.add("batchCodeColl", array)
        request.addProperty("name", name)
        var newMobile: String? = null
        // For example, "98 765-4321" becomes "987654321". A null mobile leaves newMobile as null.
        if (mobile != null) {
            // strip spaces and dashes from the number
            newMobile =
                " ".toRegex().replace(mobile, "")
                    .let { "-".toRegex().replace(it, "") }.trim()
        }
        val organization = getOrganizationDetails()
        // Without organization details, neither mobile nor countryExt is added, so the number is
        // left out of the request entirely.
        if (organization != null) {
            request.addProperty(
                "mobile",
                organization.countryISO + newMobile
            )
            request.addProperty("countryExt", organization.countryISO)
        }
        request.addProperty("email", "")
        return request
    }

    /**
     * Sends the activity status as the raw string it was given, unlike buildEnquiryStatusRequest,
     * which sends the enum's value field.
     */
    fun buildActivityStatusRequest(status: String?): JsonObject {
        val request = JsonObject()
        request.addProperty("status", status)
        return request
    }

    fun buildEnquiryStatusRequest(status: EnquiryStatus?): JsonObject {
        val request = JsonObject()
        request.addProperty("status", status?.value)
        return request
    }

    /**
     * Loads and shows the activity list. addActivity and updateActivity also call this after
     * success so the list reflects the change.
     */
    override fun getEnquiryActivities(enquiryId: Int, tutorId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.fetchEnquiryActivities(dataManager.getAccessToken(), enquiryId, if(tutorId == -1) null else tutorId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    mvpView.showEnquiryActivities(response)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putInt("param_enquiry_id", enquiryId)
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId)
                    handleError(
                        throwable as RetrofitException,
                        bundle,
                        "Get_Enquiry_Activities_API",
                    )
                })
        )
    }

    /**
     * A null newFormat returns null without calling DateUtils; the input is parsed with newFormat
     * and written in dateFormatPattern.
     */
    override fun formatDate(originalDate: String?, newFormat: String?): String? {
        return newFormat?.let {
            DateUtils.convertDateFormat(originalDate, it, DateUtils.dateFormatPattern)
        }
    }

    /**
     * Same as formatDate but the output uses timeFormatPattern.
     */
    override fun formatTime(originalTime: String?, newFormat: String?): String? {
        return newFormat?.let {
            DateUtils.convertDateFormat(originalTime, it, DateUtils.timeFormatPattern)
        }
    }

    /**
     * Formats the calendar's epoch milliseconds. A null calendar, or a null time inside it,
     * returns null without calling DateUtils.
     */
    override fun formatCalendarTime(calendar: Calendar?): String? {
        return calendar?.time?.time?.let { DateUtils.formatMillisDateTime(it) }
    }

    /**
     * Posts a new activity whose body is built by buildActivityRequest. On success it reloads the
     * activity list rather than showing the response.
     */
    override fun addActivity(enquiryId: Int, enquiryActivity: EnquiryActivity?, tutorId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.postEnquiryActivity(
                dataManager.getAccessToken(),
                enquiryId,
                buildActivityRequest(enquiryActivity),
                if(tutorId == -1) null else tutorId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // The refresh is a second request that reuses the same tutorId, so a new
                    // loading cycle starts right after this hideLoading.
                    getEnquiryActivities(enquiryId, tutorId)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putInt("param_enquiry_id", enquiryId)
                    // The activity is stored whole so that a retry rebuilds the same request body.
                    bundle.putParcelable("param_enquiry_activity", enquiryActivity)
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId)
                    handleError(
                        throwable as RetrofitException,
                        bundle,
                        "Add_Activity_API",
                    )
                })
        )
    }

    /**
     * On success the view receives the status that was sent, not a value read from the response.
     */
    override fun updateEnquiryStatus(enquiryId: Int, status: EnquiryStatus?, tutorId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.putEnquiryStatus(
                dataManager.getAccessToken(),
                enquiryId,
                buildEnquiryStatusRequest(status),
                if(tutorId == -1) null else tutorId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    mvpView.onStatusUpdated(status)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putInt("param_enquiry_id", enquiryId)
                    bundle.putParcelable("param_enquiry_status", status)
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId)
                    handleError(
                        throwable as RetrofitException,
                        bundle,
                        "Update_Enquiry_Status_API",
                    )
                })
        )
    }

    /**
     * Returns the logged-in user's id only for tutor accounts. Every other user type gets -1, the
     * no-tutor marker that the request methods turn into null.
     */
    override fun getTutorId(): Int {
        return if (dataManager.getUserType() == AppConstants.UserType.TUTOR.value) {
            dataManager.getUserId()
        } else {
            -1
        }
    }

    override fun updateActivity(
        enquiryId: Int,
        activityId: Int,
        activityStatus: String?,
        tutorId: Int
    ) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.putEnquiryActivity(
                dataManager.getAccessToken(),
                enquiryId,
                activityId,
                buildActivityStatusRequest(activityStatus),
                if(tutorId == -1) null else tutorId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    getEnquiryActivities(enquiryId, tutorId)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putInt("param_enquiry_id", enquiryId)
                    bundle.putInt("param_activity_id", activityId)
                    bundle.putString("param_activity_status", activityStatus)
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId)
                    handleError(
                        throwable as RetrofitException,
                        bundle,
                        "Update_Activity_API",
                    )
                })
        )
    }

    /**
     * Combines the day of dateCalendar with the picked hour and minute, then compares the result
     * with now. Seconds and milliseconds are not reset, so they come from the moment
     * selectedDateTime was created, just before currentDateTime. Picking the current minute can
     * therefore count as past. Example: at 14:05:30, picking 14:06 gives 14:06:30, which is after
     * now, so the result is false.
     */
    override fun isPastTime(dateCalendar: Calendar, hourOfDay: Int, minute: Int): Boolean {
        val selectedDateTime = Calendar.getInstance()
        selectedDateTime[Calendar.YEAR] = dateCalendar[Calendar.YEAR]
        selectedDateTime[Calendar.MONTH] = dateCalendar[Calendar.MONTH]
        selectedDateTime[Calendar.DAY_OF_MONTH] = dateCalendar[Calendar.DAY_OF_MONTH]
        selectedDateTime[Calendar.HOUR_OF_DAY] = hourOfDay
        selectedDateTime[Calendar.MINUTE] = minute

        val currentDateTime = Calendar.getInstance()
        return selectedDateTime.time.before(currentDateTime.time)
    }

    override fun getBatchList(): Unit? {
        // Example: a tutor with id 42 who has selected 42 sends null, while selecting tutor 7
        // sends 7. For a non-tutor, getTutorId is -1, so a selection of -1 also becomes null.
        val tutorId = if (getSelectedTutorId() == getTutorId()) -1 else getSelectedTutorId()
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getBatchList(
                dataManager.getAccessToken(),
                AppConstants.Permission.CAN_MANAGE_STUDENTS.value,
                ContentMode.ContentModeValue.OFFLINE.value,
                if (tutorId == -1) null else tutorId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    mvpView.showBatches(ArrayList(response.data))
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // No Bundle is saved. The retry branch calls getBatchList again, which
                    // recomputes tutorId from the selection current at that time.
                    handleError(
                        throwable as RetrofitException,
                        null,
                        "BATCH_LIST_API"
                    )
                })
        )
        return Unit
    }

    /**
     * Re-runs the request named by tag, using arguments read back from the Bundle its error
     * handler saved. A null tag, an unknown tag, or a null Bundle (except for the batch list,
     * which needs none) does nothing. A missing int key reads as 0 from Bundle.getInt.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        tag?.let {
            when (it) {
                "BATCH_LIST_API" -> getBatchList()
                "API_ADD_STUDENT" -> {
                    bundle?.let {
                        val enquiryId = it.getInt("param_enquiry_id")
                        addStudent(
                            it.getString("PARAM_NAME"),
                            it.getString("PARAM_MOBILE"),
                            it.getParcelableArrayList("PARAM_BATCHES"),
                            enquiryId
                        )
                    }
                }
                "Get_Enquiry_Activities_API" -> {
                    bundle?.let {
                        // Reads back the raw -1 or tutor id, so the retried call repeats the
                        // original null-or-id choice.
                        val tutorId = it.getInt("ENQUIRY_CARETAKER_TUTOR_ID")
                        getEnquiryActivities(it.getInt("param_enquiry_id"), tutorId)
                    }
                }
                "Add_Activity_API" -> {
                    bundle?.let {
                        val tutorId = it.getInt("ENQUIRY_CARETAKER_TUTOR_ID")
                        addActivity(
                            it.getInt("param_enquiry_id"),
                            it.getParcelable("param_enquiry_activity"),
                            tutorId
                        )
                    }
                }
                "Update_Enquiry_Status_API" -> {
                    bundle?.let {
                        val tutorId = it.getInt("ENQUIRY_CARETAKER_TUTOR_ID")
                        updateEnquiryStatus(
                            it.getInt("param_enquiry_id"),
                            it.getParcelable("param_enquiry_status"),
                            tutorId
                        )
                    }
                }
                "Update_Activity_API" -> {
                    bundle?.let {
                        val tutorId = it.getInt("ENQUIRY_CARETAKER_TUTOR_ID")
                        updateActivity(
                            it.getInt("param_enquiry_id"),
                            it.getInt("param_activity_id"),
                            it.getString("param_activity_status"),
                            tutorId
                        )
                    }
                }
                "Delete_Enquiry_API" -> {
                    bundle?.let {
                        val tutorId = it.getInt("ENQUIRY_CARETAKER_TUTOR_ID")
                        deleteEnquiry(it.getInt("param_enquiry_id"), tutorId)
                    }
                }
            }
        }
    }

    /**
     * The body is built before subscribing, so organization details are read once per attempt. The
     * error path saves the raw inputs rather than the body, so a retry rebuilds and re-cleans the
     * mobile number.
     */
    override fun addStudent(name: String?, mobile: String?, batches: ArrayList<BatchBaseModel>?, enquiryId:Int) {
        mvpView.showLoading()
        val request = buildAddStudentRequest(name, mobile, batches, enquiryId)
        compositeDisposable.add(
            dataManager.postEnquiryStudent(dataManager.getAccessToken(), request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    mvpView.onStudentAdded()
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putString("PARAM_NAME", name)
                    bundle.putString("PARAM_MOBILE", mobile)
                    bundle.putInt("param_enquiry_id", enquiryId)
                    bundle.putParcelableArrayList("PARAM_BATCHES", batches)
                    handleError(
                        throwable as RetrofitException,
                        bundle,
                        "API_ADD_STUDENT"
                    )
                })
        )
    }

    companion object
}
