package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.videostore.course.MultipleValidityModel

class GetOverviewModel {
    /**
     * Starts as an empty OverViewModel, so a missing key leaves an empty holder, not null.
     */
    var overviewModel: OverViewModel = OverViewModel()

    /** A store course as its overview shows it. */
    class OverViewModel {
        var name: String? = null
        var price: Long = 0
        /** Its validity plans, as they were last saved; none for a course that has not saved any. */
        var plans: ArrayList<MultipleValidityModel>? = null
    }

    /** A state the buyer picked at checkout. */
    class States {
        /**
         * These start as empty strings rather than null.
         */
        var key: String = ""
        var name: String = ""
    }
}
