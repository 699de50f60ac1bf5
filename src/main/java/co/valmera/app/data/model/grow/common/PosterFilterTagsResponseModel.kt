package co.valmera.app.data.model.grow.common

/** The server's answer with the filter tags of the posters. */
class PosterFilterTagsResponseModel {
    /**
     * It reads null, not empty, when no tags are sent.
     */
    var marketingFilterTags: ArrayList<MarketingFilterTag>? = null
}
