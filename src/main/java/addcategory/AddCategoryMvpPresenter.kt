/*
 * Presenter contract for adding a category by name, bound to AddCategoryMvpView.
 */
package addcategory

import mvp.MvpPresenter

interface AddCategoryMvpPresenter<V : AddCategoryMvpView> : MvpPresenter<V> {
    fun addCategory(name: String?)
}
