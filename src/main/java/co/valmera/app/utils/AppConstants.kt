package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        INVALID(-1),
        NO(0),
        YES(1)
    }

    enum class Permission(val value: String) {
        CAN_MANAGE_STUDENTS("canManageStudents")
    }

    enum class ConversationType(val value: Int) {
        GROUP(2),
        BROADCAST(3)
    }

    enum class PollType(val value: String) {
        POLL("poll")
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

    /** The kinds of a course folder's content. */
    enum class ContentType(val value: Int) {
        VIDEO(1),
        DOCUMENT(2),
        TEST(3),
        FOLDER(4)
    }

    /** A test's kind: a test bank test, taken online; other values are tests taken offline. */
    enum class TestType(val value: Int) {
        TB_CMS(1),
        Online(1)
    }

    /** The kinds of online test that have a start and an end. */
    enum class OnlineTestType(val value: Int) {
        CLP_CMS(1),
        TB_CMS(2)
    }

    /** The orders a list can be sorted in, as the backend names them. */
    enum class SortType(val value: String) {
        CREATED_AT("createdAt"),
        NAME("name")
    }

    enum class LiveClassType(val liveClassType: Int) {
        AGORA(1)
    }

    /** The codes sent to the server when no integrity token could be made. */
    enum class SafetyNetErrorCode(val value: Int, private val text: String) {
        ERROR_CODE_7(7, "A network error occurred while attesting the device"),
        OTHER_ERROR_CODES(99, "The attestation failed"),
        PLAY_SERVICES_MISSING(1, "Google Play services is missing on this device");

        fun getMessage(): String = text
    }

    /** How far back a list of transactions reaches from now, in ms. */
    enum class DateRange(val value: Long) {
        TODAY(0L),
        YESTERDAY(24 * 60 * 60 * 1000L),
        MONTH(30 * 24 * 60 * 60 * 1000L)
    }

    enum class OrderStatus(val value: String) {
        PENDING("PENDING")
    }

    /** How a recharge is paid: through the payment gateway, or from the wallet. */
    enum class GatewayCode(val value: String) {
        RAZORPAY("RAZORPAY"),
        WALLET("WALLET")
    }
}
