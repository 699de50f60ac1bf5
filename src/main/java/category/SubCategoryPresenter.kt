/*
 * Presenter contract for creating sub-categories and loading categories by parent.
 */
package category

import mvp.MvpPresenter
import mvp.MvpView

interface SubCategoryPresenter<V : MvpView> : MvpPresenter<V> {
    fun createSubCategory(categoryId: Int, name: String)
    fun fetchCategories(categoryId: Int)
}
