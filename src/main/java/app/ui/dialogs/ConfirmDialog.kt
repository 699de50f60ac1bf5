package app.ui.dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * Asks the user to confirm an action (a delete): [positive] confirms, [negative] (when shown)
 * cancels; the listener hears which, with the dialog's [id]. [info], when shown, explains more.
 */
class ConfirmDialog(
    context: Context, private val id: Int, icon: Int, title: String, message: String, positive: String,
    private val listener: ConfirmListener, showNegative: Boolean, negative: String, cancelable: Boolean,
    showInfo: Boolean = false, info: String = ""
) {
    /**
     * Both callbacks get the dialog's id, so one listener can serve several dialogs. Cancelling
     * with back or outside calls neither.
     */
    interface ConfirmListener {
        fun onConfirmDelete(id: Int)

        fun onCancelDelete(id: Int)
    }

    /**
     * With showInfo, the info follows the message on its own line, and the whole text is trimmed.
     */
    private val dialog = AlertDialog.Builder(context)
        .setIcon(icon)
        .setTitle(title)
        .setMessage(if (showInfo) "$message\n$info".trim() else message)
        .setCancelable(cancelable)
        .setPositiveButton(positive) { _, _ -> listener.onConfirmDelete(id) }
        .apply { if (showNegative) setNegativeButton(negative) { _, _ -> listener.onCancelDelete(id) } }
        .create()

    fun show() = dialog.show()
}
