package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        NO(0),
        YES(1)
    }

    enum class LoginMode(val type: Int) {
        MODE_LOGGED_OUT(0)
    }

    /** The kinds of a course folder's content. */
    enum class ContentType(val value: Int) {
        VIDEO(1),
        DOCUMENT(2),
        TEST(3),
        FOLDER(4)
    }

    enum class TestType(val value: Int) {
        TB_CMS(1)
    }

    enum class UserType(val value: Int) {
        STUDENT(1),
        PARENT(2),
        TUTOR(3)
    }

    /** The orders a list can be sorted in, as the backend names them. */
    enum class SortType(val value: String) {
        CREATED_AT("createdAt"),
        NAME("name")
    }
}
