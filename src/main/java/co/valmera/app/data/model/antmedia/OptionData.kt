package co.valmera.app.data.model.antmedia

/**
 * One option of a live-class poll; index is its position as the server numbers it; selection and
 * percentInt are its vote count and share once the poll's results are out.
 */
data class OptionData(
    var index: String? = null,
    var isSelected: Boolean? = null,
    var text: String? = null,
    var selection: Int? = null,
    var percentInt: Int? = null,
)
