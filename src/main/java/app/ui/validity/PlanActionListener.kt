/*
 * Callbacks a plan list raises to edit or delete a plan or to ask for a new one.
 */
package app.ui.validity

import co.valmera.app.data.model.videostore.course.MultipleValidityModel

interface PlanActionListener {
    fun onPlanEdit(plan: MultipleValidityModel)
    fun onPlanDelete(plan: MultipleValidityModel)
    fun onAddPlanClick()
}
