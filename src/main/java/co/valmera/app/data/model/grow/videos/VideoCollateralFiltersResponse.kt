package co.valmera.app.data.model.grow.videos

import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.videostore.course.Label

/** The server's answer with the template categories and the user's "My videos" emblem. */
class VideoCollateralFiltersResponse {
    var videoFilters: VideoFilters? = null

    class VideoFilters {
        var emblem: Label? = null
        /**
         * It is nullable, so a missing count differs from a count of 0.
         */
        var userVideoCount: Int? = null
        var templateCategories: ArrayList<MarketingFilterTag>? = null
    }
}
