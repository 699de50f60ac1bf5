/*
 * Receives tabs, image changes, active-status flips and deletion results from the student profile
 * presenter.
 */
package student

import co.valmera.app.data.model.studentprofile.TabsResponseModel
import mvp.MvpView

interface StudentProfileView : MvpView {
    fun showTabs(tabs: TabsResponseModel.TabsResponse)
    fun showDefaultImage()
    fun showImage(path: String)
    fun onActiveToggled(activeStatus: Int)
    fun onStudentDeleted()
}
