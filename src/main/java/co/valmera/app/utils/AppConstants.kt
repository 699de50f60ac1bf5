package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        INVALID(-1),
        NO(0),
        YES(1)
    }

    enum class LoginMode(val type: Int) {
        MODE_LOGGED_OUT(0),
        MODE_LOGGED_IN(1)
    }

    enum class UserType(val value: Int) {
        TUTOR(1),
        STUDENT(2),
        PARENT(3),
        GUEST(4)
    }

    /** A test taken online; other values are tests taken offline. */
    enum class TestType(val value: Int) {
        Online(1)
    }

    /** The kinds of online test that have a start and an end. */
    enum class OnlineTestType(val value: Int) {
        CLP_CMS(1),
        TB_CMS(2)
    }

    /** The keys a list can be sorted by, as the backend names them. */
    enum class SortKey(val value: String) {
        CREATED_AT("createdAt")
    }
}
