package events

import co.valmera.app.data.model.hms.LiveClassOptionsMenu

/**
 * A tap on an option of the live class's options menu, by the option's onClickMenuOption.
 */
sealed class OptionMenuEvent(val option: LiveClassOptionsMenu) {
    /**
     * The three kinds differ only by type; each carries the tapped option unchanged.
     */
    class Primary(option: LiveClassOptionsMenu) : OptionMenuEvent(option)
    class Secondary(option: LiveClassOptionsMenu) : OptionMenuEvent(option)
    class Tertiary(option: LiveClassOptionsMenu) : OptionMenuEvent(option)
}
