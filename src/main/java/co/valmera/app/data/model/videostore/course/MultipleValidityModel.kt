package co.valmera.app.data.model.videostore.course

/**
 * One validity plan of a course: how many months it runs and at what price. viewType 1 with id
 * -1 is the row that adds a plan.
 */
class MultipleValidityModel(
    var name: String,
    var price: Float,
    var discount: Float,
    var months: Int,
    var validityType: Int,
    var position: Int,
    var handlingFactor: Float,
    var id: Int,
    var viewType: Int
) {
    /**
     * These two sit outside the constructor, and each instance starts them at 0 and false.
     */
    var isPromoted: Int = 0
    var deleteDisabled: Boolean = false
}
