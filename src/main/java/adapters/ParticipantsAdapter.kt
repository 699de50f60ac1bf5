/*
 * Lists live-class participants and draws each row from the peer's flags and from host callbacks
 * for block state, hand-raise capacity and status changes. submit replaces the whole list, while
 * update swaps in one peer matched by connection id and redraws only that row. Button taps never
 * edit the list themselves; they report through onStatusUpdate and updateHandRaiseCounter. A row
 * changes only when a new peer arrives through update or submit.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.antmedia.RoomParticipants
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The people of a live class. A tutor (not isStudent) gets Block or Unblock on each student, and,
 * with hand raise on, Accept on a raised hand while the class can take one more.
 */
class ParticipantsAdapter(
    private val participants: CopyOnWriteArrayList<RoomParticipants>,
    private val isStudent: Boolean,
    private val handRaiseEnabled: Boolean,
    private val fragmentManager: FragmentManager,
    private val isBlocked: (String) -> Boolean,
    private val onStatusUpdate: (String?, Int, String?) -> Unit,
    private val isHandRaiseLimitAvailable: () -> Boolean,
    private val updateHandRaiseCounter: (Boolean) -> Unit,
) : RecyclerView.Adapter<ParticipantsAdapter.ParticipantHolder>() {

    class ParticipantHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val accept: Button = view.findViewById(R.id.btnAcceptHand)
        val block: Button = view.findViewById(R.id.btnBlock)
    }

    /** Shows [list], then calls [done]. */
    fun submit(list: List<RoomParticipants>, done: () -> Unit) {
        participants.clear()
        participants.addAll(list)
        notifyDataSetChanged()
        done()
    }

    /** Redraws [peer]'s row with their new state. */
    fun update(peer: RoomParticipants) {
        // A peer who is not in the list is ignored, so an update for someone who has left adds no
        // row.
        val position = participants.indexOfFirst { it.connectionID == peer.connectionID }
        if (position < 0) return
        participants[position] = peer
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = participants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParticipantHolder(LayoutInflater.from(parent.context).inflate(R.layout.participant_item, parent, false))

    override fun onBindViewHolder(holder: ParticipantHolder, position: Int) {
        val peer = participants[position]
        holder.name.text = peer.name
        // Management buttons appear only when the viewer is not a student and the row's peer is
        // not a tutor.
        val canManage = !isStudent && !peer.isTutor
        val blocked = isBlocked(peer.connectionID)
        holder.block.visibility = if (canManage) View.VISIBLE else View.GONE
        holder.block.setText(if (blocked) R.string.live_class_unblock else R.string.live_class_block)
        holder.block.setOnClickListener {
            // The block or unblock action is fixed when the row is bound, but the position is read
            // at tap time. It is RecyclerView.NO_POSITION (-1) if the row is no longer laid out.
            onStatusUpdate(if (blocked) "unblock" else "block", holder.adapterPosition, peer.connectionID)
        }
        val raised = peer.studentMetaData?.handraiseStatus == HandRaiseState.HR_REQ.name
        holder.accept.visibility = if (canManage && handRaiseEnabled && raised) View.VISIBLE else View.GONE
        holder.accept.setOnClickListener {
            // The counter is raised before the accept is sent, so the host's count already
            // includes this accept when onStatusUpdate runs. When no slot is left, only a toast is
            // shown and nothing is reported.
            if (isHandRaiseLimitAvailable()) {
                updateHandRaiseCounter(true)
                onStatusUpdate(HandRaiseState.HR_ACC.name, holder.adapterPosition, peer.connectionID)
            } else {
                Toast.makeText(it.context, R.string.live_class_hand_raise_limit, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
