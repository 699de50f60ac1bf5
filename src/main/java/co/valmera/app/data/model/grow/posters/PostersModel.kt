package co.valmera.app.data.model.grow.posters

/** A page of a tag's posters; [toClear] says that it starts the list afresh (page 1). */
class PostersModel {
    var data: ArrayList<Poster>? = null
    /**
     * It reads false when absent, so a page adds to the list unless told to clear.
     */
    var toClear: Boolean = false
}
