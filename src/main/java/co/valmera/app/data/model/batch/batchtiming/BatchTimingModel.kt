package co.valmera.app.data.model.batch.batchtiming

import co.valmera.app.data.model.batch.overview.Timing

/** The server's answer to a page of a batch's class events on a day. */
class BatchTimingModel {
    var data: Data? = null

    class Data {
        /** The dates (yyyy-MM-dd) near the asked day that have classes. */
        var selectedDates: ArrayList<String>? = null
        /**
         * Null when the day has no classes.
         */
        var timings: ArrayList<Timing>? = null
        var totalStudentCount: Int? = null
        var totalStudentInBatch: Int? = null
    }
}
