package co.valmera.app.data.model.videostore.course

/** The answer to a course's detail: the course, and the items in the user's cart. */
class GetCourseDetailModel {
    var courseData: CourseData? = null

    class CourseData {
        /**
         * Starts as an empty CourseDetailModel, so a missing key does not leave it null.
         */
        var courseDetailModel: CourseDetailModel = CourseDetailModel()
        var cartCount: Int = 0
    }
}
