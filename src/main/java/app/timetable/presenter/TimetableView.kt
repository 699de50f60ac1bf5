/*
 * Callbacks the presenter drives: a page of timetable events with its date and reset flag, a
 * finished delete, a test link to open, and error messages.
 */
package app.timetable.presenter

import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.timetable.TimetableEvent
import mvp.MvpView
import java.util.ArrayList

interface TimetableView : MvpView{
    fun showTimetableEvents(events: ArrayList<TimetableEvent>, currentDate: String?, reset: Boolean?)
    fun onEventDeleted()
    fun openTest(link: TestLinkModel.TestLink, test: TestBaseModel)
    fun showError(message: String?)
}
