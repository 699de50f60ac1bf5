/*
 * Shows the live class's chat messages, one row per entry of the list it is given. A row's sender
 * comes from isOwnMessage, and a row is dimmed while its sender id is in blockedUsers. A tap calls
 * onItemClicked. A long press pins the message only for a tutor in a class that is not recorded.
 */
package liveclass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.antmedia.Messages
import liveevents.ChatOptionClickEvents

/**
 * The messages of the live class's chat: the sender ("You" for the user's own) and the text; a
 * blocked sender's messages are dimmed. A tutor pins a message of a live class with a long press.
 */
class ChatRVAdapter(
    private val messages: List<Messages>,
    private val isTutor: Boolean,
    private var blockedUsers: ArrayList<String>,
    private val fragmentManager: FragmentManager,
    private val isOwnMessage: (String) -> Boolean,
    private val onChatOptionClicked: (ChatOptionClickEvents) -> Unit,
    private val onItemClicked: () -> Unit,
    private val isRecorded: Boolean,
) : RecyclerView.Adapter<ChatRVAdapter.MessageHolder>() {

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.tvSender)
        val text: TextView = view.findViewById(R.id.tvMessage)
    }

    /**
     * Replaces the blocked list and rebinds every row, so the dimming follows at once.
     */
    fun setBlockedUsers(users: ArrayList<String>) {
        blockedUsers = users
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_item, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = messages[position]
        // The isOwnMessage callback decides between the localized "you" label and the message's
        // senderName.
        holder.sender.text = if (isOwnMessage(message.senderId)) holder.itemView.context.getString(R.string.live_class_you) else message.senderName
        holder.text.text = message.text
        // Half alpha marks a blocked sender; the check is a search of the blockedUsers list.
        holder.itemView.alpha = if (message.senderId in blockedUsers) 0.5f else 1f
        holder.itemView.setOnClickListener { onItemClicked() }
        // The handler returns true, consuming the long press, only for a tutor in a live class,
        // and only then emits PinnedMessage with the message text; otherwise it returns false and
        // emits nothing.
        holder.itemView.setOnLongClickListener {
            (isTutor && !isRecorded).also { if (it) onChatOptionClicked(ChatOptionClickEvents.PinnedMessage(message.text)) }
        }
    }
}
