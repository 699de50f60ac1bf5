/*
 * Sets out what a presenter for a ValidityPlanView must offer. It keeps the course's plans: it can
 * replace, add, update and remove them, and read all of them or only the visible ones. It also
 * holds a handling factor and delete flags, and makes the server calls for tax options, the course
 * overview, course updates and installment activation.
 */
package app.ui.validity

import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import com.google.gson.JsonObject
import mvp.MvpPresenter

/**
 * A course's validity plans being edited, and the course's overview, taxes and edits.
 */
interface ValidityPlanPresenterApi<V : ValidityPlanView> : MvpPresenter<V> {
    fun replacePlans(list: ArrayList<MultipleValidityModel>)
    fun getVisiblePlans(): ArrayList<MultipleValidityModel>
    fun getAllPlans(): ArrayList<MultipleValidityModel>
    fun removePlan(multipleValidityModel: MultipleValidityModel)
    fun addPlan(multipleValidityModel: MultipleValidityModel)
    fun updatePlan(currentCoursePlan: MultipleValidityModel)
    fun setHandlingFactor(handling: Float)
    fun refreshDeleteFlags()
    fun fetchTaxGst()
    fun updateCourse(updateModel: JsonObject, courseId: Int?, courseListPos: Int?)
    fun fetchOverview(courseId: Int, isPreview: Boolean)
    fun activateInstallment(courseId: Int?, installmentId: Int?)
}
