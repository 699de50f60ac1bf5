/*
 * Keeps the editable list of validity plans for a course and runs the course's network calls. The
 * list starts with two seeded plans and a trailing blank entry. Add, remove and replace keep that
 * entry only while the list is short, and refreshDeleteFlags reruns after each change. Each
 * request shows loading, runs on the io scheduler, delivers on the ui scheduler and is held in
 * compositeDisposable. Its results go to companion functions that first check the view is still
 * attached.
 */
package app.ui.validity

import android.os.Bundle
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.TaxGstResponseModel
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import e9.ValidationUtils
import data.DataManager
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class ValidityPlanPresenter<V : ValidityPlanView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    ValidityPlanPresenterApi<V> {

    /**
     * Live list: getAllPlans hands out this same instance and replacePlans swaps in the caller's
     * list, so outside changes alter presenter state directly.
     */
    private var plans: ArrayList<MultipleValidityModel> = arrayListOf()

    init {
        fun createValidityPlan(name: String, months: Int, index: Int): MultipleValidityModel {
            return MultipleValidityModel(name, 1F, 0F, months, 2, index, 1F, index, 0)
        }
        // Seeds two plans at positions 0 and 1, then the blank entry, giving three entries.
        plans.add(
            createValidityPlan("3 months \u2022\u00a0\u20b91", 3, 0)
        )
        plans.add(createValidityPlan("6 months \u2022\u00a0\u20b91", 6, 1))
        addDefaultPlan()
    }

    /**
     * The old list is emptied before the reference moves to the caller's list, which then gets the
     * blank entry appended. Example: four incoming plans become five entries, and the trailing
     * viewType 1 entry is dropped, leaving four plans and no blank slot. Two incoming plans end as
     * three entries.
     */
    override fun replacePlans(list: ArrayList<MultipleValidityModel>) {
        plans.clear()
        plans = list
        addDefaultPlan()
        if (plans.size > 4 && plans.last().viewType == 1) {
            plans.removeLast()
        }
        refreshDeleteFlags()
    }

    /**
     * Builds a new list on each call and leaves out every viewType 1 entry; the entries themselves
     * are shared with plans.
     */
    override fun getVisiblePlans(): ArrayList<MultipleValidityModel> {
        val visiblePlans = ArrayList<MultipleValidityModel>()
        for (plan in plans) {
            if (plan.viewType != 1) {
                visiblePlans.add(plan)
            }
        }
        return visiblePlans
    }

    override fun getAllPlans(): ArrayList<MultipleValidityModel> {
        return plans
    }

    /**
     * Removal uses equals. Example: from four plans with no blank entry, removing one leaves
     * three, and the blank entry returns at the end.
     */
    override fun removePlan(multipleValidityModel: MultipleValidityModel) {
        plans.remove(multipleValidityModel)
        if (plans.size < 4 && plans.none { it.viewType == 1 }) {
            addDefaultPlan()
        }
        refreshDeleteFlags()
    }

    /**
     * A promoted newcomer first clears isPromoted on every plan already in the list.
     */
    override fun addPlan(multipleValidityModel: MultipleValidityModel) {
        if (ValidationUtils.isTrue(multipleValidityModel.isPromoted)) {
            plans.forEach {
                if (ValidationUtils.isTrue(it.isPromoted)) {
                    it.isPromoted = 0
                }
            }
        }
        // Requires a non-empty list, as last() throws otherwise. With a trailing viewType 1 entry,
        // the plan goes just before it and takes that index as id: [A, B, blank] gives the
        // newcomer id 2 and becomes [A, B, new, blank].
        if (plans.last().viewType == 1) {
            val index = plans.lastIndex
            multipleValidityModel.id = plans.lastIndex
            plans.add(index, multipleValidityModel)
        } else {
            plans.add(multipleValidityModel)
        }
        // Caps the list: [A, B, C, blank] plus D is briefly five entries, then the blank entry is
        // dropped, leaving [A, B, C, D].
        if (plans.size > 4 && plans.last().viewType == 1) {
            plans.removeLast()
        }
        refreshDeleteFlags()
    }

    /**
     * If the edited plan is promoted, promotion is cleared on every entry first. The entry with
     * the same id is then replaced. An id not in the list makes indexOfFirst return -1, and the
     * assignment throws.
     */
    override fun updatePlan(currentCoursePlan: MultipleValidityModel) {
        if (ValidationUtils.isTrue(currentCoursePlan.isPromoted)) {
            plans.forEach {
                it.isPromoted = 0
            }
        }
        val index = plans.indexOfFirst { it.id == currentCoursePlan.id }
        plans[index] = currentCoursePlan
        refreshDeleteFlags()
    }

    /**
     * Appends a blank entry at the end with no check for an existing one.
     */
    fun addDefaultPlan() {
        plans.add(
            MultipleValidityModel("", 0F, 0F, 0, 0, 0, 0F, -1, 1)
        )
    }

    /**
     * Applies to every entry, the blank one included; plans added later keep whatever factor they
     * came with.
     */
    override fun setHandlingFactor(handling: Float) {
        for (plan in plans) {
            plan.handlingFactor = handling
        }
    }

    /**
     * The size test counts the blank entry too. Below four entries, every entry whose id is not -1
     * becomes undeletable, and an id -1 entry keeps its old flag. At four or more, all become
     * deletable. A promoted plan is always undeletable. Example: [A, B, blank] locks A and B,
     * while [A, B, C, blank] frees all three unless promoted.
     */
    override fun refreshDeleteFlags() {
        for (plan in plans) {
            if (plans.size < 4) {
                if (plan.id != -1) {
                    plan.deleteDisabled = true
                }
            } else {
                plan.deleteDisabled = false
            }
            if (ValidationUtils.isTrue(plan.isPromoted)) {
                plan.deleteDisabled = true
            }
        }
    }

    /**
     * Loading shown here is hidden by either callback, but only while the view is still attached.
     */
    override fun fetchTaxGst() {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getTaxConfig(dataManager.getAccessToken()).subscribeOn(
                schedulerProvider.io()
            ).observeOn(
                schedulerProvider.ui()
            ).subscribe({
                onTaxGstSuccess(this, it)
            }, {
                onTaxGstError(this, it)
            })
        )
    }

    /**
     * Replays a request from the bundle an error handler saved, matched by the tag it gave
     * handleError.
     */
    override fun onRetry(bundle: Bundle?, apiTag: String?) {
        when (apiTag) {
            "API_GET_OVERVIEW" -> {
                if (bundle != null)
                    // A missing course id falls back to -1, and the retry always asks for the
                    // non-preview overview.
                    fetchOverview(bundle.getInt("PARAM_COURSE_ID", -1), false)
            }

            "API_UPDATE_COURSE" -> {
                // The saved JSON text is parsed back and resubmitted only when non-empty. It goes
                // with no course id or position, so success shows the server message instead of
                // chaining activation.
                val updateModel = JsonParser().parse(bundle?.getString("PARAM_UPDATE_MODEL", ""))
                val isModelNotEmpty =
                    co.valmera.app.utils.StringUtils.isTextNotEmpty(bundle?.getString("PARAM_UPDATE_MODEL", ""))
                if (isModelNotEmpty)
                    updateCourse(updateModel as JsonObject, null, null)
            }
        }
    }

    override fun updateCourse(
        updateModel: JsonObject,
        courseId: Int?,
        courseListPos: Int?
    ) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.editCourse(
                dataManager.getAccessToken(), updateModel
            ).subscribeOn(
                schedulerProvider.io()
            ).observeOn(
                schedulerProvider.ui()
            ).subscribe({
                // When both courseId and courseListPos are given, success chains
                // activateInstallment and passes courseListPos as the installment id.
                onInstallmentUpdated(this, courseId, courseListPos, it)
            }, {
                onUpdateCourseError(this, updateModel, it)
            })
        )
    }

    override fun fetchOverview(
        courseId: Int,
        isPreview: Boolean,
    ) {
        mvpView.showLoading()
        compositeDisposable.add(
            this.dataManager.getCourseOverview(this.dataManager.getAccessToken(), courseId, isPreview)
                .subscribeOn(
                this.schedulerProvider.io()).observeOn(
                this.schedulerProvider.ui()).subscribe({
                    onOverviewSuccess(this, it)
            }, {
                onOverviewError(this, courseId, it)
            })
        )
    }

    /**
     * The raw courseId is passed on to onCategoriesSuccess, where it picks which view method
     * receives the result.
     */
    fun fetchCategories(courseId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getCategories(
                dataManager.getAccessToken(), 0, formatCourseIdParam(courseId),
            ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
                onCategoriesSuccess(this, courseId, it)
            }, {
                onCategoriesError(this, it)
            })
        )
    }

    // Wraps the course id in brackets; no filter for -1
    fun formatCourseIdParam(courseId: Int): String {
        // Example: 42 gives "[42]", and -1 gives an empty string.
        return if (courseId != -1) "[$courseId]" else ""
    }

    /**
     * Gson writes a null courseId or activeInstallmentId as JSON null.
     */
    fun buildActivateRequest(courseId: Int?, activeInstallmentId: Int?): JsonObject {
        val jsonBody = JsonObject()
        jsonBody.addProperty("courseId", courseId)
        jsonBody.addProperty("activeInstallmentId", activeInstallmentId)
        return jsonBody
    }

    override fun activateInstallment(courseId: Int?, installmentId: Int?) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.updateActiveInstallment(
                dataManager.getAccessToken(),
                buildActivateRequest(courseId, installmentId)
            ).subscribeOn(
                schedulerProvider.io()
            ).observeOn(
                schedulerProvider.ui()
            ).subscribe({
                onActivateSuccess(this, it)
            }, {
                onActivateError(this, it)
            })
        )
    }

    /**
     * Result handlers take the presenter explicitly. Each returns before touching the view when it
     * is no longer attached, which also leaves the loading state as it was.
     */
    companion object PresenterConstructorHelper {
        private fun <V : ValidityPlanView> onTaxGstSuccess(
            presenter: ValidityPlanPresenter<V>,
            responseModel: TaxGstResponseModel
        ) {
            if (!presenter.isViewAttached) {
                return
            }
            presenter.mvpView.hideLoading()
            // A missing data object or option list ends loading with nothing shown.
            val taxGst = responseModel.data?.gstOptionValue
            if (taxGst != null)
                presenter.mvpView.showTaxGst(taxGst)
        }

        private fun <V : ValidityPlanView> onTaxGstError(
            presenter: ValidityPlanPresenter<V>,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) {
                return
            }
            presenter.mvpView.hideLoading()
            val retrofitException = throwable as? RetrofitException
            // Only a 406 shows the server's message; any other failure, including a non-Retrofit
            // one, just ends loading.
            if (retrofitException?.statusCode == 406) {
                presenter.mvpView.showError(retrofitException.errorMessage)
            } else {
                Bundle()
            }
        }

        private fun <V : ValidityPlanView> onInstallmentUpdated(
            presenter: ValidityPlanPresenter<V>,
            courseId: Int?,
            courseListPos: Int?,
            res: BaseResponseModel
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            if (courseId != null && courseListPos != null)
                presenter.activateInstallment(courseId, courseListPos)
            else
                presenter.mvpView.showMessage(res.message)
        }

        private fun <V : ValidityPlanView> onUpdateCourseError(
            presenter: ValidityPlanPresenter<V>,
            updateModel: JsonObject,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            val retrofitException = throwable as? RetrofitException
            // A 401 is left alone here. Any other failure shows its message, which is null for a
            // non-Retrofit error. Network errors also save the request body under
            // API_UPDATE_COURSE so onRetry can resend it.
            if (retrofitException?.statusCode != 401) {
                presenter.mvpView.showError(retrofitException?.errorMessage)
                if (retrofitException?.isNetworkError() == true) {
                    val bundle = Bundle()
                    bundle.putString("PARAM_UPDATE_MODEL", updateModel.toString())
                    presenter.handleError(retrofitException, bundle, "API_UPDATE_COURSE")
                }
            }
        }

        private fun <V : ValidityPlanView> onOverviewSuccess(
            presenter: ValidityPlanPresenter<V>,
            getOverviewModel: GetOverviewModel,
        ) {
            if (!presenter.isViewAttached) {
                return
            }
            // Loading is hidden and at once shown again by fetchCategories(-1), whose result goes
            // to showCategoryList; the overview is displayed while that request runs.
            presenter.mvpView.hideLoading()
            // to get categories
            presenter.fetchCategories(-1)
            presenter.mvpView.showOverview(getOverviewModel.overviewModel)
        }

        private fun <V : ValidityPlanView> onOverviewError(
            presenter: ValidityPlanPresenter<V>,
            courseId: Int,
            throwable: Throwable,
        ) {
            if (!presenter.isViewAttached) {
                return
            }

            presenter.mvpView.hideLoading()
            val retrofitException = throwable as? RetrofitException
            // A 406 shows the server message, and network errors save the course id under
            // API_GET_OVERVIEW for onRetry; other failures only end loading.
            if (retrofitException?.statusCode == 406)
                presenter.mvpView.showError(retrofitException.errorMessage)
            else if (retrofitException?.isNetworkError() == true)
                presenter.handleError(retrofitException, Bundle().apply {
                    putInt("PARAM_COURSE_ID", courseId)
                }, "API_GET_OVERVIEW")
        }

        private fun <V : ValidityPlanView> onCategoriesSuccess(
            presenter: ValidityPlanPresenter<V>,
            courseId: Int,
            res: GetCategoriesModel
        ) {
            if (!presenter.isViewAttached) {
                return
            }
            presenter.mvpView.hideLoading()
            // -1 marks the request started after an overview loads and routes to showCategoryList;
            // any other id goes to showCategories.
            if (courseId == -1)
                presenter.mvpView.showCategoryList(res.data?.categories)
            else
                presenter.mvpView.showCategories(res.data?.categories)
        }

        private fun <V : ValidityPlanView> onCategoriesError(
            presenter: ValidityPlanPresenter<V>,
            throwable: Throwable,
        ) {
            if (!presenter.isViewAttached) {
                return
            }

            presenter.mvpView.hideLoading()
            val retrofitException = throwable as? RetrofitException
            // Only a 406 reaches the view; other failures just end loading.
            if (retrofitException?.statusCode == 406)
                presenter.mvpView.showError(retrofitException.errorMessage)
            else
                Bundle()
        }

        private fun <V : ValidityPlanView> onActivateSuccess(
            presenter: ValidityPlanPresenter<V>,
            model: BaseResponseModel
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            presenter.mvpView.showMessage(model.message)
        }

        private fun <V : ValidityPlanView> onActivateError(
            presenter: ValidityPlanPresenter<V>,
            e: Throwable
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            // Any failure goes to the base handleError with a null bundle and no tag; a
            // non-Retrofit throwable arrives there as null.
            presenter.handleError(
                e as? RetrofitException,
                null
            )
        }
    }
}
