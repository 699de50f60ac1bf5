package co.valmera.app.data.model.grow.common

/** A marketing filter tag (a chip of the Grow tag strip); [selected] is kept on this device only. */
class MarketingFilterTag {
    var id: Int = 0
    var name: String? = null
    var category: String? = null
    /**
     * selected is never part of the answer's meaning here. Each parsed tag starts unselected.
     */
    var selected: Boolean = false
}
