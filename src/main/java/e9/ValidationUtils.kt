package e9

import co.valmera.app.utils.AppConstants.AttendanceStatus

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** An id that no record has (such as AttendanceStatus.INVALID). */
    fun isInvalid(id: Int): Boolean = id <= 0

    /** A flag that is on: true, or the YES code. */
    fun isYes(flag: Any?): Boolean = flag == true || flag == AttendanceStatus.YES.value
}
