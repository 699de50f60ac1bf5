/*
 * Shows chat users as RecyclerView rows, with an optional checkbox on each, and tracks which users
 * are selected. For type "broadcast" the selection is held in includedUsers and excludedUsers,
 * read according to deselectMode. For every other type it is held in selectedUsers. Each bind
 * gives the holder a RowCallback, so a checkbox change goes through the holder, into the adapter's
 * maps and then out to the SelectionListener. addUsers fills the list. reset clears only the
 * broadcast selection state.
 */
package chat.recipients

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import co.lynde.xzgat.R
import com.github.siyamed.shapeimageview.CircularImageView

/**
 * selectable decides whether rows show a checkbox, and type picks the selection scheme through a
 * case-sensitive match on "broadcast".
 */
class RecipientAdapter(var context: Context, var selectable: Boolean, var type: String) : RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder>() {

    interface SelectionListener {
        fun onSelectedCountChanged(selectedCount: Int)
        fun onRowClicked(rowData: ChatUser)
        fun onSelectAllChanged(selectAllChecked: Boolean)
    }

    /**
     * Stays null until setListener is called, and every listener call is null-safe, so events are
     * dropped until then.
     */
    private var listener: SelectionListener? = null
    var users = ArrayList<ChatUser>()
    /**
     * Selection for non-broadcast types, keyed by userId, so adding the same user twice leaves one
     * entry.
     */
    var selectedUsers = HashMap<Int, ChatUser>()
    /**
     * Broadcast users explicitly checked; only consulted while deselectMode is false.
     */
    var includedUsers = HashMap<Int, ChatUser>()
    /**
     * Broadcast users explicitly unchecked; only consulted while deselectMode is true.
     */
    var excludedUsers = HashMap<Int, ChatUser>()
    /**
     * When true, selectAllUsers marks each loaded user one by one instead of switching
     * deselectMode.
     */
    var selectAllMode = false
    var deselectMode = false

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    // In deselect mode every user counts as selected unless explicitly excluded
    fun isUserSelected(userId: Int): Boolean =
        if (deselectMode) !excludedUsers.containsKey(userId) else includedUsers.containsKey(userId)

    /**
     * In selectAllMode this changes only the users loaded now, so rows added later keep their
     * default state. Otherwise it switches deselectMode: true clears the exclusions, so every
     * user, including users loaded later, counts as selected; false clears both maps, so no user
     * does.
     */
    fun selectAllUsers(value: Boolean) {
        if (selectAllMode) {
            if (value) {
                users.forEach {
                    includedUsers[it.userId] = it
                    excludedUsers.remove(it.userId)
                }
            } else {
                users.forEach {
                    includedUsers.remove(it.userId)
                    excludedUsers[it.userId] = it
                }
            }
        } else {
            deselectMode = value
            if (value) {
                excludedUsers.clear()
            } else {
                includedUsers.clear()
                excludedUsers.clear()
            }
        }
        notifyDataSetChanged()
        updateSelectAllState()
    }

    /**
     * Checking always records an inclusion and drops any exclusion. Unchecking records an
     * exclusion in deselect mode and otherwise drops the inclusion. Example: with deselectMode
     * true, unchecking user 5 makes excludedUsers {5}, so isUserSelected(5) is false; checking it
     * again removes 5 and returns true.
     */
    private fun setUserSelected(value: Boolean, rowData: ChatUser) {
        if (value) {
            includedUsers[rowData.userId] = rowData
            excludedUsers.remove(rowData.userId)
        } else {
            if (deselectMode)
                excludedUsers[rowData.userId] = rowData
            else
                includedUsers.remove(rowData.userId)
        }
    }

    override fun getItemCount(): Int = users.size

    /**
     * false replaces the list and true appends to it; users are not de-duplicated.
     */
    fun addUsers(currentlyAvailable: Boolean, data: ArrayList<ChatUser>) {
        if (!currentlyAvailable) users.clear()
        users.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Seeds selectedUsers only, which serves the non-broadcast scheme, and does not call
     * notifyDataSetChanged, so rows show the state when next bound.
     */
    fun preselectUsers(selectedItems: ArrayList<ChatUser>) {
        selectedItems.forEach { selectedItem ->
            selectedUsers[selectedItem.userId] = selectedItem
        }
    }

    // Tells the listener whether every loaded user is currently selected
    fun updateSelectAllState() {
        // Starts true, so an empty user list reports everything as checked.
        var allChecked = true
        users.forEach {
            // Example: users 1, 2, 3 with includedUsers {1, 2} outside deselect mode gives false.
            if (!deselectMode && !includedUsers.containsKey(it.userId)) allChecked = false
            if (deselectMode && excludedUsers.containsKey(it.userId)) allChecked = false
        }
        listener?.onSelectAllChanged(allChecked)
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val selected = if (type.equals("broadcast", ignoreCase = false)) isUserSelected(users[position].userId) else selectedUsers.containsKey(users[position].userId)

        holder.bind(users[position], selected, type, object : RowCallback {

            override fun onSelectionChanged(selectable: ChatUser, selected: Boolean) {
                // The count reported is the whole map's size, so it includes preselected users
                // that are not loaded.
                if (selected) selectedUsers[selectable.userId] = selectable else selectedUsers.remove(selectable.userId)
                listener?.onSelectedCountChanged(selectedUsers.size)
            }

            override fun onRowClicked(selectable: ChatUser) {
                listener?.onRowClicked(selectable)
            }

            override fun onBroadcastSelectionChanged(checked: Boolean, user: ChatUser) {
                // The broadcast path reports no selected count, only the recomputed select-all
                // state.
                setUserSelected(checked, user)
                updateSelectAllState()
            }

        })
        // Only one label is shown. The isAdmin check wins, then userType 2, then 3. Setting GONE
        // otherwise matters because a recycled row would keep the label of the user it showed
        // before.
        if (users[position].permissions?.isAdmin() == AppConstants.AttendanceStatus.YES.value) {
            holder.labelView?.visibility = View.VISIBLE
            holder.labelView?.text = context.getString(R.string.admin_caps)
            holder.labelView?.setBackgroundColor(context.resources.getColor(R.color.admin_background))
            holder.labelView?.setTextColor(context.resources.getColor(R.color.admin_text))
        } else if (users[position].userType == 2) {
            holder.labelView?.visibility = View.VISIBLE
            holder.labelView?.text = context.getString(R.string.parent_caps)
            holder.labelView?.setBackgroundColor(context.resources.getColor(R.color.parent_background))
            holder.labelView?.setTextColor(context.resources.getColor(R.color.parent_text))
        }else if (users[position].userType == 3){
            holder.labelView?.visibility = View.VISIBLE
            holder.labelView?.text = context.getString(R.string.faculty_caps)
            holder.labelView?.setBackgroundColor(context.resources.getColor(R.color.faculty_background))
            holder.labelView?.setTextColor(context.resources.getColor(R.color.faculty_text))
        } else {
            holder.labelView?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        return RecipientViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_chat_recipient, parent, false), selectable)
    }

    class RecipientViewHolder(itemView: View, var checkable: Boolean) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is nullable and used null-safely, so a layout without one of these ids just
         * skips that part.
         */
        val nameView: TextView? = itemView.findViewById(R.id.tv_recipient_name)
        val subTitleView: TextView? = itemView.findViewById(R.id.tv_sub_title)
        val labelView: TextView? = itemView.findViewById(R.id.tv_label)
        val imageView: CircularImageView? = itemView.findViewById(R.id.iv_user_image)
        val checkBox: CheckBox? = itemView.findViewById(R.id.cb_selectable)

        fun bind(user: ChatUser, selected: Boolean, type: String, listener: RowCallback) {
            nameView?.text = user.name
            subTitleView?.text = user.subName
            ImageUtils.loadUserImage(imageView, user.imageUrl, user.name)

            checkBox?.visibility = if (checkable) View.VISIBLE else View.GONE
            // The old listener is removed first; otherwise setting isChecked on a recycled row
            // would fire the previous user's callback.
            checkBox?.setOnCheckedChangeListener(null)
            checkBox?.isChecked = selected

            checkBox?.setOnCheckedChangeListener { _, value ->
                if (type.equals("broadcast"))
                    listener.onBroadcastSelectionChanged(value, user)
                else
                    listener.onSelectionChanged(user, value)
            }

            itemView.setOnClickListener {
                // When checkable, a row tap flips the checkbox, which then runs the checked-change
                // listener above, so taps and checkbox clicks share one path.
                if (checkable) checkBox?.let { box -> box.isChecked = !box.isChecked } else listener.onRowClicked(user)
            }
        }

    }

    interface RowCallback {
        fun onSelectionChanged(selectable: ChatUser, selected: Boolean)

        fun onRowClicked(selectable: ChatUser)

        fun onBroadcastSelectionChanged(checked: Boolean, user: ChatUser)
    }

    /**
     * Leaves users and selectedUsers as they are.
     */
    fun reset() {
        includedUsers.clear()
        excludedUsers.clear()
        deselectMode = false
        selectAllMode = false
        notifyDataSetChanged()
    }
}
