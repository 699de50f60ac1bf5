package co.valmera.app.data.model.grow.videos

/** A marketing video template. */
class VideoTemplate {
    /**
     * id reads 0 when absent.
     */
    var id: Int = 0
    var title: String? = null
    var thumbnailUrl: String? = null
}
