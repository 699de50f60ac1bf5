package co.valmera.app.data.model.homework

/** The server's answer with a page of homework. */
class HomeworkListModel {
    /**
     * It reads null when the answer has no data.
     */
    var data: HomeworkList? = null
}
