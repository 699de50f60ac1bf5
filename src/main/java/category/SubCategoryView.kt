/*
 * View contract that receives the created sub-categories, the loaded category list (which may be
 * null) and error messages from the presenter.
 */
package category

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import mvp.MvpView

interface SubCategoryView : MvpView {
    fun showCreatedSubCategories(list: ArrayList<NameId>)
    fun showCategories(list: java.util.ArrayList<CategoryResponseModel.CategoryResponse>?)
    fun showError(errorMessage: String?)
}
