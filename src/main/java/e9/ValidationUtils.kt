package e9

import co.valmera.app.utils.AppConstants.AttendanceStatus

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A server flag is on when it is 1. */
    fun isEnabled(flag: Int): Boolean = flag == 1

    /** An id that no record has (such as AttendanceStatus.INVALID). */
    fun isInvalid(id: Int): Boolean = id <= 0

    /** A flag that is on: true, or the YES code. */
    fun isYes(flag: Any?): Boolean = flag == true || flag == AttendanceStatus.YES.value

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** Whether a flag the backend sends as text is set ("true" or "1"). */
    fun isStringTrue(value: String?): Boolean = value.equals("true", ignoreCase = true) || value == "1"

    /** Whether a setting is missing. */
    fun isNullOrInvalid(value: Int?): Boolean = value == null
}

fun String?.isTrue(): Boolean = ValidationUtils.isStringTrue(this)

fun Any?.isNull(): Boolean = this == null

fun String?.isEmptyOrNull(): Boolean = ValidationUtils.isEmpty(this)
