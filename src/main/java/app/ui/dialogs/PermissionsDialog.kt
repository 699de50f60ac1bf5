/*
 * Shows a titled list of permissions, drawn by PermissionsAdapter, with a dismiss link and an
 * accept button. Both buttons first notify the optional PermissionListener and then dismiss the
 * dialog; with no listener they only dismiss. The view fields are found in onCreate, so they are
 * null until the dialog is created.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.base.Permissions
import co.lynde.xzgat.R

/**
 * By default the dialog has an empty title, an empty list, no listener, and can be cancelled.
 */
class PermissionsDialog(context: Context, private val title: String = "", private val permissions: ArrayList<Permissions>? = ArrayList(), private val listener: PermissionListener? = null, private val cancelable: Boolean = true) :
    Dialog(context) {

    private var titleView: TextView? = null
    private var dismissView: TextView? = null
    private var acceptButton: Button? = null
    private var permissionList: RecyclerView? = null

    /**
     * This acts the same as the primary constructor with cancelable fixed to true.
     */
    constructor(context: Context, title: String, permissions: ArrayList<Permissions>?, listener: PermissionListener?) : this(context, title, permissions, listener, true)

    interface PermissionListener {
        fun onDismissClick()
        fun onAcceptClick()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_fragment_permmsions)
        titleView = findViewById(R.id.tv_title)
        dismissView = findViewById(R.id.tv_dismiss)
        acceptButton = findViewById(R.id.btn_accept)
        permissionList = findViewById(R.id.rv_permission)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // When this is true, a back press or outside tap closes the dialog without calling either
        // listener method.
        setCancelable(cancelable)
        titleView?.text = title
        permissionList?.apply {
            // The list is laid out vertically, one row per permission.
            layoutManager = LinearLayoutManager(permissionList?.context)
            adapter = PermissionsAdapter(permissions)
        }

        dismissView?.setOnClickListener { onDismissClick(it) }
        acceptButton?.setOnClickListener { onAcceptClick(it) }
    }

    private fun onDismissClick(view: View) {
        // The listener is notified before dismiss, so it runs while the dialog is still showing.
        listener?.onDismissClick()
        dismiss()
    }

    private fun onAcceptClick(view: View) {
        listener?.onAcceptClick()
        dismiss()
    }
}
