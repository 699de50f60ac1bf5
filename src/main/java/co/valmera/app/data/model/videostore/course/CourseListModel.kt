package co.valmera.app.data.model.videostore.course

/** The courses of a store tab. */
class CourseListModel {
    /**
     * Starts empty, so a missing key reads as no courses.
     */
    var courseList: ArrayList<CourseDetailModel> = ArrayList()
}
