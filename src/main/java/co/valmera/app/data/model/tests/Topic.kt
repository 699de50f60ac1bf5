package co.valmera.app.data.model.tests

/** A topic (or a subject) that a test can cover. */
class Topic {
    /**
     * Serves both the topics and the subjects lists of TopicsModel.
     */
    var id: Int = 0
    var name: String? = null
}
