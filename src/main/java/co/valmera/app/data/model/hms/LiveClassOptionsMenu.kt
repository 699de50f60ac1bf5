package co.valmera.app.data.model.hms

/**
 * An option of the live class's options menu: onClickMenuOption 1, 2 or 3 picks the event it sends.
 */
data class LiveClassOptionsMenu(val onClickMenuOption: Int, val menuIcon: Int, val optionMenu: String)
