/*
 * Screen callbacks the validity-plan presenter drives: overview, tax options, two category lists,
 * errors and messages, beside MvpView's loading calls.
 */
package app.ui.validity

import co.valmera.app.data.model.base.TaxGstModel
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import mvp.MvpView

interface ValidityPlanView : MvpView {
    fun showOverview(response: GetOverviewModel.OverViewModel?)
    fun showTaxGst(taxGst: ArrayList<TaxGstModel>)
    fun showCategories(data: ArrayList<CategoryResponseModel.CategoryResponse>?)
    fun showError(message: String?)
    fun showMessage(message: String?)
    /**
     * Gets categories fetched with id -1, which follow each overview load.
     */
    fun showCategoryList(data: ArrayList<CategoryResponseModel.CategoryResponse>?)
}
