/*
 * Declares the presenter for scheduling a batch's classes: faculty and subject lists with the
 * current pick of each, a start and end time pair, loaders for both lists, a time-range check, and
 * calls to add or update classes.
 */
package batch.schedule

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.DayV2
import mvp.MvpPresenter

interface BatchClassContract <V : BatchClassView> : MvpPresenter<V> {

    var facultyList: ArrayList<NameId>

    var selectedFaculty: NameId?

    var subjectList: ArrayList<NameId>

    var selectedSubject: NameId?

    var startTime: String

    var endTime: String

    fun fetchBatchFaculties(batchId: String?, id: Int, batchOwnerName: String)

    fun fetchSubjects(batchId: Int)

    fun isFormValid() : Boolean

    fun addClasses(days: ArrayList<DayV2>?, batchId: Int, timing: Timing?)

    fun updateClass(classId: Int, batchId: Int, className: String?, classDate: String?, isOneTimeClass: Int)
}
