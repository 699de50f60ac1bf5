package co.valmera.app.data.model.liveClasses

/**
 * A course that the tutor offers in a live class (as its trial-course card shows it).
 */
class LiveSessionCourseDetails(val data: Data) {

    class Data(val course: Course)

    /**
     * Each section is nullable, and a missing one reads null.
     */
    class Course(
        val id: Int,
        val details: Details?,
        val durationText: InfoText?,
        val resourseDataText: InfoText?,
        val metaData: MetaData?,
    )

    class Details(val name: String?, val description: String?, val imageUrl: String?)

    /**
     * This one shape serves both the duration row and the resource row.
     */
    class InfoText(val iconUrl: String?, val heading: String?, val subHeading: String?)

    class MetaData(val couponEmblem: CouponEmblem?)

    class CouponEmblem(val iconUrl: String?, val text: String?)
}
