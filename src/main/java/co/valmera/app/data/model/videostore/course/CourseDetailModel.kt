package co.valmera.app.data.model.videostore.course

/** A store course with the batches it is taught in. */
class CourseDetailModel {
    var name: String? = null
    var price: Long = 0
    /**
     * Starts empty, so a missing batches key reads as no batches.
     */
    var batches: ArrayList<CourseDetailBatchModel> = ArrayList()

    class CourseDetailBatchModel {
        var name: String? = null
        var course: String? = null
        var subject: String? = null
        // tutor and resources stay null when not sent.
        var tutor: Tutor? = null
        var resources: Resources? = null
    }

    class Tutor {
        var name: String? = null
    }

    /** How many videos, files and tests the batch holds. */
    class Resources {
        var videos: Int = 0
        var files: Int = 0
        var tests: Int = 0
    }
}
