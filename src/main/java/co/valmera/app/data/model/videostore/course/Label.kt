package co.valmera.app.data.model.videostore.course

/** A label the server styles: its texts, text and background colours ("#rrggbb") and icon. */
class Label {
    var header: String? = null
    var subHeader: String? = null
    /**
     * The colours stay as sent; nothing here parses or checks them.
     */
    var color: String? = null
    var bgColor: String? = null
    var iconUrl: String? = null
}
