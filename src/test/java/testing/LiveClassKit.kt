package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity
import liveroom.LiveRoom
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the live class [roomId] as the logged-in user, as a tutor or a student. */
fun openLiveClass(roomId: String, isTutor: Boolean): LiveSessionActivity {
    // isTutor goes in as the string "true" or "false", not as a boolean extra.
    val intent = Intent(RuntimeEnvironment.getApplication(), LiveSessionActivity::class.java)
        .putExtra("roomId", roomId).putExtra("isTutor", isTutor.toString())
    // setup() runs create, start, resume and visible, so the screen's views exist on return.
    return Robolectric.buildActivity(LiveSessionActivity::class.java, intent).setup().get()
}

fun LiveSessionActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    // Runs what the click posted to the main thread before the caller checks the screen.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The rows of [list] once it has laid out all of its adapter's items. */
fun rowsOf(list: RecyclerView): List<View> {
    // Lets adapter updates already posted land before the rows are counted.
    shadowOf(Looper.getMainLooper()).idle()
    // childCount counts only rows with views, so this waits until every item has one; on timeout,
    // fewer rows come back.
    waitUntil { list.childCount == list.adapter!!.itemCount }
    return (0 until list.childCount).map { list.getChildAt(it) }
}

fun LiveSessionActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/**
 * False for an id missing from the layout, and for a view hidden itself or by a parent.
 */
fun LiveSessionActivity.shown(id: Int): Boolean = findViewById<View>(id)?.isShown == true

/** Someone else in the live class, joined to its room; what they hear is kept. */
class OtherPerson(private val roomId: String, id: String, name: String, isTutor: Boolean) : LiveRoom.Listener {
    val peer = LiveRoom.Peer(id, name, isTutor, "")
    val messages = mutableListOf<String>()

    init {
        // Joins as soon as it is built, and its messages are kept from then on.
        LiveRoom.join(roomId, peer, this)
    }

    fun say(text: String) = LiveRoom.send(roomId, peer.id, text, false)

    /**
     * The state goes into the JSON text as it is, so it must hold no quote mark.
     */
    fun raiseHand(state: String) = LiveRoom.updatePeer(roomId, peer.id, """{"handraiseStatus":"$state"}""")

    override fun onMessage(message: LiveRoom.Message) {
        messages += message.text
    }

    /**
     * Only messages are kept; the rest of the room's news is ignored.
     */
    override fun onMetadata(metadata: String) {}
    override fun onPeers(peers: List<LiveRoom.Peer>) {}
    override fun onPeerUpdated(peer: LiveRoom.Peer) {}
    override fun onPoll(poll: String?) {}
}
