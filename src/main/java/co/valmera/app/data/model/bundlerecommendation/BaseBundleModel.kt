package co.valmera.app.data.model.bundlerecommendation

import co.valmera.app.data.model.base.GraphQlError

/** The courses bundled with a course, by course id; no keys when there is no bundle. */
class BaseBundleModel {
    var errors: List<GraphQlError>? = null
    /**
     * LinkedHashMap keeps the courses in the order the answer lists them.
     */
    var data: LinkedHashMap<String, BundleCourse>? = null

    class BundleCourse {
        var name: String? = null
        var price: Long = 0
    }
}
