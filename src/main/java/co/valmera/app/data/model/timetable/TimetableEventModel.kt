package co.valmera.app.data.model.timetable

/** The server's answer with a page of timetable events. */
class TimetableEventModel {
    var events: Events? = null

    class Events {
        /**
         * Null, not empty, when the server sends no event list.
         */
        var timetableEvents: ArrayList<TimetableEvent>? = null
    }
}
