package co.valmera.app.data.model.antmedia

/**
 * One option of a live-class poll; index is its position as the server numbers it.
 */
data class OptionData(
    var index: String? = null,
    var isSelected: Boolean? = null,
)
