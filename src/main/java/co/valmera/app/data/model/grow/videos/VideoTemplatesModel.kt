package co.valmera.app.data.model.grow.videos

/** A page of a category's video templates; [toClear] says that it starts the list afresh (page 1). */
class VideoTemplatesModel {
    var videoTemplates: ArrayList<VideoTemplate>? = null
    /**
     * Unlike PostersModel.toClear this is nullable, so a missing flag reads null, not false.
     */
    var toClear: Boolean? = null
}
