package co.valmera.app.data.model.tests

/** The server's answer with the topics that a test can cover, and their subjects. */
class TopicsModel {
    var data: Topics? = null

    class Topics {
        var topics: ArrayList<Topic>? = null
        /**
         * Null, not empty, when the answer leaves this list out.
         */
        var subjects: ArrayList<Topic>? = null
    }
}
