/*
 * Shows a dialog with an image, a title, a description and one action button, all given at
 * construction. Tapping the button dismisses the dialog and then calls the listener's onClick.
 * Whether back presses and outside taps can close it depends on the cancelable argument; closing
 * that way calls no listener.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.binding.DialogInfoBinding

class InfoDialog(context: Context, private val imageRes: Int, private val title: String, private val description: String, private val buttonText: String, private val listener: InfoDialogListener, private val cancelable: Boolean) : Dialog(
    context
) {
    interface InfoDialogListener {
        fun onClick()
    }

    private lateinit var binding: DialogInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(cancelable)
        bindData()
    }

    /**
     * This reads binding, which is set in onCreate, so calling it before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    fun bindData() {
        binding.imageView.setImageResource(imageRes)
        binding.titleView.text = title
        binding.descriptionView.text = description
        binding.actionButton.text = buttonText
        binding.actionButton.setOnClickListener { onActionClick(it) }
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener may show another dialog
     * without this one still on screen.
     */
    private fun onActionClick(view: View) {
        dismiss()
        listener.onClick()
    }
}
