package e9

import android.view.View
import co.valmera.app.utils.AppConstants.AttendanceStatus

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /**
     * A null value never equals [other], so null gives true.
     */
    fun isNotEqual(value: Int?, other: Int): Boolean = value != other

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    /**
     * Same as hide: GONE, so the view also gives up its layout space.
     */
    fun gone(view: View) = view.hide()

    fun booleanToInt(value: Boolean): Int = if (value) 1 else 0

    fun toVisibility(visible: Boolean): Int = visibilityOf(visible)

    /** A quiz answer saved as right (AttendanceStatus YES). */
    fun isCorrectAnswer(isCorrect: Int?): Boolean = isCorrect == AttendanceStatus.YES.value

    /** A quiz answer saved as wrong (AttendanceStatus NO). */
    fun isWrongAnswer(isCorrect: Int?): Boolean = isCorrect == AttendanceStatus.NO.value

    /** A saved position that points at an option (-1 or null means none). */
    fun hasSelection(selection: Int?): Boolean = selection != null && selection >= 0

    /**
     * False for a negative index, and for every index when size is 0.
     */
    fun isIndexInRange(size: Int, index: Int): Boolean = index in 0 until size
    /** Whether a 0/1 flag from the backend is set. */
    fun checkFlag(flag: Int?): Boolean = flag == 1

    fun isFlagSet(flag: Int?): Boolean = checkFlag(flag)

    /**
     * Text that is not a whole number, such as "true", counts as unset.
     */
    fun isFlagSet(flag: String?): Boolean = checkFlag(flag?.toIntOrNull())

    /** An id the backend can look up (null or below 1 means none). */
    fun isValidId(id: Int?): Boolean = id != null && id > 0

    /**
     * Whitespace-only text counts as empty here, unlike isNotEmpty.
     */
    fun isValidText(text: String?): Boolean = !text.isNullOrBlank()

    fun hasText(text: String?): Boolean = isValidText(text)

    fun isTrue(value: Boolean?): Boolean = value == true

    /** [value] in units of 10^-[places], rounded: 12.345 to 2 places gives 1235 (paise of rupees). */
    fun roundOff(value: Double, places: Int): Long = Math.round(value * Math.pow(10.0, places.toDouble()))
    /**
     * Only 1 counts; 2, 0, -1 and null all give false.
     */
    fun isTrue(value: Int?): Boolean = value == 1

    /** A count the backend left out. */
    fun isUnsetCount(count: Int?): Boolean = count == null

    /** An epoch time the backend left out (null or -1). */
    fun isUnsetTime(time: Long?): Boolean = time == null || time == -1L

    /**
     * Null is treated like false and gives GONE.
     */
    fun visibleOrGone(visible: Boolean?): Int = if (visible == true) View.VISIBLE else View.GONE

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Unlike hideView, the view keeps its space in the layout.
     */
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** A server flag is on when it is 1. */
    fun isEnabled(flag: Int): Boolean = flag == 1

    /** An id that no record has (such as AttendanceStatus.INVALID). */
    fun isInvalid(id: Int): Boolean = id <= 0

    /** A flag that is on: true, or the YES code. */
    fun isYes(flag: Any?): Boolean = flag == true || flag == AttendanceStatus.YES.value

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** Whether a flag the backend sends as text is set ("true" or "1"). */
    fun isStringTrue(value: String?): Boolean = value.equals("true", ignoreCase = true) || value == "1"

    /** An id is valid when it is positive (unset ids are 0 or -1). */
    fun isValid(id: Int): Boolean = id > 0

    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun isNotNull(value: Any?): Boolean = value != null
}

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Boolean?.toNotNullBoolean(): Boolean = this ?: false

fun String?.isTrue(): Boolean = ValidationUtils.isStringTrue(this)

fun String?.isEmptyOrNull(): Boolean = ValidationUtils.isEmpty(this)
