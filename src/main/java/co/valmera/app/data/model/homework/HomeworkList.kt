package co.valmera.app.data.model.homework

/** A page of a batch's homework. */
class HomeworkList {
    /**
     * It reads null, not empty, when the page has none.
     */
    var homework: ArrayList<HomeworkDateItem>? = null
}
