/*
 * Feeds a RecyclerView one row per Permissions entry, showing its icon, title and description in
 * the item_permmision layout. A null list counts as empty, so getItemCount returns 0 and no row is
 * bound.
 */
package app.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.getPermissionIcon
import co.valmera.app.data.model.base.Permissions
import co.lynde.xzgat.R

/**
 * The adapter reads the passed list directly, so later changes to that list show only after a
 * notify call on the adapter.
 */
class PermissionsAdapter(private val permissions: ArrayList<Permissions>? = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_permissions)
        val titleView: TextView = view.findViewById(R.id.tv_permissions_title)
        val descView: TextView = view.findViewById(R.id.tv_permissions_desc)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a PermissionViewHolder for every view
        // type.
        val holder = holder as PermissionViewHolder
        val permission = permissions?.get(position)
        // The icon is resolved from permissionImage with getPermissionIcon. A null entry gives a
        // null drawable and empty texts.
        holder.icon.setImageDrawable(permission?.let { it.permissionImage.getPermissionIcon(holder.itemView.context) })
        holder.titleView.text = permission?.permissionTitle
        holder.descView.text = permission?.permissionText
    }

    override fun getItemCount(): Int {
        return permissions?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_permmision, parent, false)
        return PermissionViewHolder(view)
    }
}
