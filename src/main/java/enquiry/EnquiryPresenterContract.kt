/*
 * Declares the presenter operations of the enquiry screen on top of MvpPresenter. Every tutorId
 * argument takes -1 to mean no caretaker tutor, the same value getTutorId returns for non-tutor
 * users. In the shown implementation, the format helpers return null when given a null pattern or
 * calendar.
 */
package enquiry

import mvp.MvpPresenter
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.enquiry.EnquiryActivity
import co.valmera.app.data.model.enquiry.EnquiryStatus
import java.util.Calendar

interface EnquiryPresenterContract<V : EnquiryView> : MvpPresenter<V> {
    fun addStudent(name: String?, mobile: String?, batches:  ArrayList<BatchBaseModel>?, enquiryId :Int)
    fun formatDate(originalDate: String?, newFormat : String?):String?
    fun deleteEnquiry(enquiryId: Int, tutorId : Int)
    fun getEnquiryActivities(enquiryId: Int, tutorId: Int)
    fun formatCalendarTime(calendar: Calendar?): String?
    fun addActivity(enquiryId: Int, enquiryActivity: EnquiryActivity?, tutorId: Int)
    fun updateEnquiryStatus(enquiryId: Int, status: EnquiryStatus?, tutorId: Int)
    fun getTutorId(): Int
    fun updateActivity(enquiryId: Int, activityId: Int, activityStatus: String?, tutorId: Int)
    fun isPastTime(dateCalendar: Calendar, hourOfDay: Int, minute: Int): Boolean
    fun getBatchList(): Unit?
    fun formatTime(originalTime: String?, newFormat: String?): String?
}
