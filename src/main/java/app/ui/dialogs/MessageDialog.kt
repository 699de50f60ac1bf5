/*
 * Shows a title and a message, either of which may be null. The dialog cannot be cancelled, so the
 * OK button, which only dismisses it, is the single way to close it.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.binding.DialogMessageBinding

class MessageDialog(context: Context, private val message: String?, private val title: String?) : Dialog(context) {

    private lateinit var binding: DialogMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        // A null title or message leaves the matching TextView empty.
        binding.titleText.text = title
        binding.messageText.text = message
        binding.okButton.setOnClickListener { onOkClick(it)  }
    }

    private fun onOkClick(view: View) {
        dismiss()
    }
}
