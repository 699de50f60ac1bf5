package co.valmera.app.data.model.base

/** The server's answer with a list of names and ids (a batch's faculties or subjects). */
class NameIdListModel(val data: Data) {

    /**
     * The list the answer carries.
     */
    class Data(val list: ArrayList<NameId>)
}
