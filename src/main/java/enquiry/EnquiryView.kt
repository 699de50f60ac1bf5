/*
 * Callbacks the presenter makes on the ui scheduler when an enquiry request succeeds. Failures go
 * to handleError instead.
 */
package enquiry

import mvp.MvpView
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.enquiry.EnquiryStatus

interface EnquiryView : MvpView {
    fun onStudentAdded()
    fun showEnquiryActivities(response: EnquiryListActivityModel?)
    fun onStatusUpdated(status: EnquiryStatus?)
    fun showBatches(batchList: java.util.ArrayList<BatchBaseModel?>?)
    fun onEnquiryDeleted()
}
