package co.valmera.app.data.model.timetable

import co.valmera.app.data.model.base.TestBaseModel

/** A class or a test on the timetable. */
class TimetableEvent {
    var id: Int = 0
    var title: String? = null
    var batchName: String? = null
    /** yyyy-MM-dd */
    var date: String? = null
    /** HH:mm */
    var startTime: String? = null
    /**
     * All kept as text; nothing here parses or checks the date or the times.
     */
    var endTime: String? = null
    /** The test that this event is, if it is one. */
    var test: TestBaseModel? = null
}
