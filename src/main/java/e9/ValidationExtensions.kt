package e9

import android.view.View

/** True only for true; null counts as false. */
fun isTrue(value: Boolean?): Boolean = value == true

/** True for anything there but false; null counts as false. */
fun isTrue(value: Any?): Boolean = value != null && value != false

/** VISIBLE for true, GONE for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Plain equality of two Ints, with no null or range handling.
 */
fun Int.isEqual(other: Int): Boolean = this == other
