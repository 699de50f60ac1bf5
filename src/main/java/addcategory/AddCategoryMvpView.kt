/*
 * View callback that receives the NameId of a tag the presenter created.
 */
package addcategory

import co.valmera.app.data.model.base.NameId
import mvp.MvpView

interface AddCategoryMvpView : MvpView {
    fun onTagAdded(nameId: NameId)
}
