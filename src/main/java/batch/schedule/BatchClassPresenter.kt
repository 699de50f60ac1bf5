/*
 * Drives the class-scheduling screen: it loads a batch's faculties and subjects, checks the chosen
 * time range, and sends add-class and update-class requests built as Gson JSON bodies. Each call
 * runs on the io scheduler, delivers on the ui scheduler, drops its result if the view has
 * detached, and is held in the composite disposable. The selected faculty, the selected subject
 * and the start and end time strings are shared state that the request builders read at send time,
 * so they must be set before addClasses or updateClass is called. On failure each call packs its
 * arguments in a Bundle with an API tag, and onRetry uses that tag to replay the same call.
 */
package batch.schedule

import android.os.Bundle
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants.AttendanceStatus
import data.DataManager
import app.utils.DateUtils
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import schedulers.SchedulerProvider
import e9.ValidationUtils
import javax.inject.Inject

class BatchClassPresenter <V : BatchClassView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchClassContract<V> {

    /**
     * Replaced rather than mutated on each load, and left empty after a failed load.
     */
    override var facultyList = ArrayList<NameId>()

    /**
     * Picked automatically when a load returns exactly one faculty and nothing was chosen yet. Its
     * id becomes facultyId in both request bodies, and Gson sends it as JSON null when unset.
     */
    override var selectedFaculty: NameId? = null

    override var subjectList = ArrayList<NameId>()

    /**
     * Read as subjectId only for recurring classes; one-time classes send
     * AttendanceStatus.NO.value instead.
     */
    override var selectedSubject: NameId? = null

    /**
     * With both times at their empty defaults, isFormValid is false, because "" equals "" before
     * any parsing happens.
     */
    override var startTime: String = ""

    override var endTime: String = ""

    /**
     * Requests the faculties for batchId under the current org. No loading indicator is shown
     * here, unlike the other calls.
     */
    override fun fetchBatchFaculties(batchId: String?, id: Int, batchOwnerName: String) {
        if (batchId == null)
            return
        compositeDisposable.add(dataManager.getFacultyBatchListApi(dataManager.getOrgId(), batchId, 0)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response ->
                if (isViewAttached.not())
                    return@subscribe
                // The response list is copied into a fresh ArrayList, so later edits to
                // facultyList don't go through the response object.
                facultyList = ArrayList<NameId>().apply {
                    addAll(response.data.list)
                }
                // For example, a batch with one faculty and no earlier pick gets that faculty
                // selected. Two faculties, or an existing pick, leave selectedFaculty unchanged.
                if (selectedFaculty == null && facultyList.size == 1) {
                    selectedFaculty = facultyList[0]
                }
                mvpView.onFacultiesLoaded()
            }, { error ->
                if (isViewAttached.not())
                    return@subscribe
                // batchId is saved as a String, matching the getString read in
                // retryGetFacultiesApi.
                val params = Bundle().apply {
                    putString(PARAM_BATCH, batchId)
                }
                handleError(error as? RetrofitException, params, GET_BATCH_FACULTIES_API)
                // The old entries are dropped, so facultyList doesn't keep an earlier load's
                // faculties after a failure.
                facultyList = ArrayList<NameId>()
                mvpView.showEmptyList()
            }))
    }


    /**
     * Shows loading before the request; both the success path and the error path hide it, but only
     * while the view is attached.
     */
    override fun fetchSubjects(batchId: Int) {
        if (ValidationUtils.isInvalid(batchId))
            return
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getBatchSubjectList(dataManager.getOrgId(), 0, batchId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (isViewAttached.not())
                        return@subscribe
                    mvpView.hideLoading()
                    // Unlike the faculty load, the response's list is used as it is, with no copy.
                    subjectList = response.data.list
                    if (subjectList.size == 1 && selectedSubject == null) {
                        selectedSubject = subjectList[0]
                    }
                    mvpView.onSubjectsLoaded()
                }, { error ->
                    if (isViewAttached.not())
                        return@subscribe
                    val params = Bundle().apply {
                        // Stored with putInt under PARAM_BATCH, matching the getInt read in
                        // retryFetchSubjectsApi.
                        putInt(PARAM_BATCH, batchId)
                    }
                    handleError(error as? RetrofitException, params, Get_Subjects_API)
                    subjectList = ArrayList()
                    mvpView.showEmptyList()
                    mvpView.hideLoading()
                })
        )
    }

    /**
     * Worked case: if start parses to 36000 seconds and end to 32400, then end <= start and the
     * form is invalid. Equal strings fail before any parsing.
     */
    override fun isFormValid(): Boolean {
        return !(startTime == endTime || isTimeRangeInvalid())
    }

    /**
     * Skips the call when ValidationUtils rejects batchId. Otherwise it posts the body from
     * buildTimingsRequest, which reads selectedFaculty and selectedSubject as they stand at this
     * moment.
     */
    override fun addClasses(days: ArrayList<DayV2>?, batchId: Int, timing: Timing?) {
        if (ValidationUtils.isInvalid(batchId))
            return
        mvpView.showLoading()
        compositeDisposable.add(dataManager.addClass(dataManager.getOrgId(), buildTimingsRequest(batchId, days, timing))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached.not())
                    return@subscribe
                mvpView.hideLoading()
                mvpView.onClassAdded()
            }, { error ->
                if (isViewAttached.not())
                    return@subscribe
                val params = Bundle().apply {
                    // The day list and the timing are saved so a retry can rebuild the request.
                    putSerializable(PARAM_TIMINGS, days)
                    putSerializable(PARAM_TIMING, timing)
                    putInt(PARAM_BATCH, batchId)
                }
                handleError(error as? RetrofitException, params, ADD_CLASS_API)
                mvpView.hideLoading()
            }))
    }

    /**
     * Both ids must pass the ValidationUtils check before loading is shown. The body also reads
     * selectedFaculty, selectedSubject, startTime and endTime.
     */
    override fun updateClass(classId: Int, batchId: Int, className: String?, classDate: String?, isOneTimeClass: Int) {
        if (ValidationUtils.isInvalid(classId) || ValidationUtils.isInvalid(batchId))
            return
        mvpView.showLoading()
        compositeDisposable.add(dataManager.updateClass(dataManager.getOrgId(), buildClassRequest(classId, batchId, className, classDate, isOneTimeClass))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached.not())
                    return@subscribe
                mvpView.hideLoading()
                mvpView.onClassUpdated()
            }, { error ->
                if (isViewAttached.not())
                    return@subscribe
                val params = Bundle().apply {
                    // Everything the request is built from is saved, so a retry sends it again.
                    putInt(PARAM_CLASS, classId)
                    putInt(PARAM_BATCH, batchId)
                    putString(PARAM_CLASS_NAME, className)
                    putString(PARAM_CLASS_DATE, classDate)
                    putInt(PARAM_ONE_TIME, isOneTimeClass)
                }
                handleError(error as? RetrofitException, params, UPDATE_CLASS_API)
                mvpView.hideLoading()
            }))
    }

    /**
     * Builds {batchId, facultyId, subjectId, timings}, where each timings entry is one day with
     * its classTimings list of start/end pairs.
     */
    private fun buildTimingsRequest(batchId: Int, days: ArrayList<DayV2>?, timing: Timing?): JsonObject {
        val body = JsonObject()
        body.addProperty("batchId", batchId)
        body.addProperty("facultyId", selectedFaculty?.id)
        val dayArray = JsonArray()


        // One-time class: a single day entry with one start/end pair, all taken from timing. In
        // this branch days is ignored and subjectId is AttendanceStatus.NO.value.
        if (ValidationUtils.isYes(timing?.isOneTimeClass)) {
            body.addProperty("isOneTimeClass", AttendanceStatus.YES.value)
            body.addProperty("classDate", timing?.date)
            body.addProperty("className", timing?.className)
            body.addProperty("subjectId", AttendanceStatus.NO.value)
            val timingArray = JsonArray()
            timingArray.add(JsonObject().apply {
                addProperty("start", timing?.start)
                addProperty("end", timing?.end)
            })
            dayArray.add(JsonObject().apply {
                addProperty("day", timing?.day)
                add("classTimings", timingArray)
            })
        }
        else {
            // Recurring class: one entry per day. For example, a day with two slots yields {day:
            // its dayNumber, classTimings: [{start, end}, {start, end}]}. A null days list leaves
            // timings empty.
            body.addProperty("subjectId", selectedSubject?.id)
            days?.forEach { day ->
                val timingArray = JsonArray()
                day.timingList.forEach { timing ->
                    timingArray.add(JsonObject().apply {
                        addProperty("start", timing.dayStartTime)
                        addProperty("end", timing.dayEndTime)
                    })
                }
                dayArray.add(JsonObject().apply {
                    addProperty("day", day.dayNumber)
                    add("classTimings", timingArray)
                })
            }
        }
        body.add("timings", dayArray)

        return body
    }

    /**
     * Unlike the add body, this is one flat object with no timings array, and start and end come
     * from the presenter's startTime and endTime fields.
     */
    private fun buildClassRequest(classId: Int, batchId: Int, className: String?, classDate: String?, isOneTimeClass: Int): JsonObject {
        val body = JsonObject()
        body.addProperty("classId", classId)

        val isOneTime = ValidationUtils.isYes(isOneTimeClass)
        if (isOneTime) {
            body.addProperty("className", className)
            // The incoming date is in DateUtils.dateFormatPattern and is rewritten as yyyy-MM-dd
            // only here; recurring updates send no classDate.
            body.addProperty("classDate", DateUtils.convertDateFormat(classDate, DateUtils.dateFormatPattern, "yyyy-MM-dd"))
            body.addProperty("subjectId", AttendanceStatus.NO.value)
        }
        else {
            body.addProperty("subjectId", selectedSubject?.id)
        }

        body.addProperty("isOneTimeClass", isOneTimeClass)
        body.addProperty("batchId", batchId)
        body.addProperty("facultyId", selectedFaculty?.id)
        body.addProperty("startTime", startTime)
        body.addProperty("endTime", endTime)
        // The day is derived from classDate in both branches, so recurring updates need classDate
        // as well.
        body.addProperty("day", DateUtils.dayOfWeekOf(classDate, DateUtils.dateFormatPattern))
        return body
    }

    // invalid when either time can't be parsed or the end isn't after the start
    private fun isTimeRangeInvalid(): Boolean {
        val start = DateUtils.timeToSeconds(startTime)
        val end = DateUtils.timeToSeconds(endTime)
        return start == null || end == null || end <= start
    }

    private fun retryFetchSubjectsApi(bundle: Bundle?) {
        // A null bundle falls back to AttendanceStatus.INVALID.value, while a bundle lacking the
        // key gives 0 from getInt.
        val batchId = bundle?.getInt(PARAM_BATCH) ?: AttendanceStatus.INVALID.value
        fetchSubjects(batchId)
    }

    private fun retryGetFacultiesApi(bundle: Bundle?) {
        val batchId = bundle?.getString(PARAM_BATCH)
        // Only the saved batchId is restored; -1 and an empty name are passed for the other two
        // parameters.
        fetchBatchFaculties(batchId, -1, "")
    }

    private fun retryAddClassApi(bundle: Bundle?) {
        // A missing value, or one of another type, becomes null here and then an empty list below.
        val days = bundle?.getSerializable(PARAM_TIMINGS) as? ArrayList<DayV2>
        val batchId = bundle?.getInt(PARAM_BATCH) ?: AttendanceStatus.INVALID.value
        addClasses(days ?: arrayListOf(), batchId, bundle?.getSerializable(PARAM_TIMING) as? Timing)
    }

    private fun retryUpdateClassApi(bundle: Bundle?) {
        val classId = bundle?.getInt(PARAM_CLASS) ?: AttendanceStatus.INVALID.value
        val batchId = bundle?.getInt(PARAM_BATCH) ?: AttendanceStatus.INVALID.value
        // The one-time flag defaults to AttendanceStatus.NO.value only when the bundle itself is
        // null.
        updateClass(classId, batchId, bundle?.getString(PARAM_CLASS_NAME), bundle?.getString(PARAM_CLASS_DATE),
            bundle?.getInt(PARAM_ONE_TIME) ?: AttendanceStatus.NO.value)
    }

    /**
     * Tags not listed here match no branch, and nothing is retried.
     */
    override fun onRetry(bundle: Bundle?, apiTag: String?) {
        when(apiTag) {
            GET_BATCH_FACULTIES_API -> retryGetFacultiesApi(bundle)
            Get_Subjects_API -> retryFetchSubjectsApi(bundle)
            ADD_CLASS_API -> retryAddClassApi(bundle)
            UPDATE_CLASS_API -> retryUpdateClassApi(bundle)
        }
    }

    companion object {
        // bundle keys and API tags used for retrying failed calls
        private const val PARAM_BATCH = "PARAM_BATCH"
        private const val PARAM_CLASS = "PARAM_CLASS"
        private const val PARAM_TIMINGS = "PARAM_TIMINGS"
        private const val PARAM_TIMING = "PARAM_TIMING"
        private const val PARAM_CLASS_NAME = "PARAM_CLASS_NAME"
        private const val PARAM_CLASS_DATE = "PARAM_CLASS_DATE"
        private const val PARAM_ONE_TIME = "PARAM_ONE_TIME"
        private const val Get_Subjects_API = "Get_Subjects_API"
        private const val GET_BATCH_FACULTIES_API = "GET_BATCH_FACULTIES_API"
        private const val ADD_CLASS_API = "ADD_CLASS_API"
        private const val UPDATE_CLASS_API = "UPDATE_CLASS_API"
    }
}
