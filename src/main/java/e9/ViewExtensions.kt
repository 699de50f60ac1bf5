/*
 * Extension helpers that set a View's visibility, plus small Boolean-to-visibility and comparison
 * helpers.
 */
package e9

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.hide() {
    visibility = View.GONE
}

fun isGreaterThan(value: Int?, than: Int): Boolean = value != null && value > than

fun visibilityOf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
