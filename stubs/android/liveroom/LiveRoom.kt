/*
 * Stand-in for the live-class video and room service, which can't be had here. It carries, in
 * memory and between the people joined to a room in this process, what the service would carry:
 * chat messages, the room's metadata (a JSON text the tutor sets), the current poll (JSON), the
 * answers to each poll, and the participants with their own metadata. No video or audio.
 */
package liveroom

object LiveRoom {

    /** A person in a room; metadata is their own JSON text (a student's hand raise). */
    class Peer(val id: String, val name: String, val isTutor: Boolean, var metadata: String = "")

    class Message(val sender: Peer, val text: String, val isPrivate: Boolean, val time: Long)

    /** What a joined person hears. Each call comes on the thread of the one who caused it. */
    interface Listener {
        fun onMessage(message: Message)
        fun onMetadata(metadata: String)
        fun onPeers(peers: List<Peer>)
        fun onPeerUpdated(peer: Peer)
        fun onPoll(poll: String?)
    }

    class Room {
        val peers = linkedMapOf<String, Peer>()
        val listeners = linkedMapOf<String, Listener>()
        val everJoined = mutableSetOf<String>()
        val messages = mutableListOf<Message>()
        var metadata = ""
        var poll: String? = null
        /** Each poll's answers: poll id to (peer id to the chosen option's position). */
        val answers = mutableMapOf<String, MutableMap<String, Int>>()
    }

    val rooms = mutableMapOf<String, Room>()

    fun room(roomId: String): Room = rooms.getOrPut(roomId) { Room() }

    /** Joins [peer] to the room: true when they had been in it before (a rejoin). */
    fun join(roomId: String, peer: Peer, listener: Listener): Boolean {
        val room = room(roomId)
        val rejoin = !room.everJoined.add(peer.id)
        room.peers[peer.id] = peer
        room.listeners[peer.id] = listener
        listener.onMetadata(room.metadata)
        room.messages.filter { canSee(peer, it) }.forEach { listener.onMessage(it) }
        room.poll?.let { listener.onPoll(it) }
        peersChanged(room)
        return rejoin
    }

    fun leave(roomId: String, peerId: String) {
        val room = room(roomId)
        room.peers.remove(peerId)
        room.listeners.remove(peerId)
        peersChanged(room)
    }

    /** A private message reaches only the tutors and its sender. */
    fun send(roomId: String, senderId: String, text: String, isPrivate: Boolean) {
        val room = room(roomId)
        val message = Message(room.peers.getValue(senderId), text, isPrivate, System.currentTimeMillis())
        room.messages += message
        room.listeners.forEach { (id, listener) -> if (canSee(room.peers.getValue(id), message)) listener.onMessage(message) }
    }

    fun setMetadata(roomId: String, metadata: String) {
        val room = room(roomId)
        room.metadata = metadata
        room.listeners.values.toList().forEach { it.onMetadata(metadata) }
    }

    fun updatePeer(roomId: String, peerId: String, metadata: String) {
        val room = room(roomId)
        val peer = room.peers[peerId] ?: return
        peer.metadata = metadata
        room.listeners.values.toList().forEach { it.onPeerUpdated(peer) }
    }

    /** Starts a poll (or, with null, ends the current one) for everyone in the room. */
    fun setPoll(roomId: String, poll: String?) {
        val room = room(roomId)
        room.poll = poll
        room.listeners.values.toList().forEach { it.onPoll(poll) }
    }

    fun answer(roomId: String, pollId: String, peerId: String, position: Int) {
        room(roomId).answers.getOrPut(pollId) { mutableMapOf() }[peerId] = position
    }

    private fun canSee(peer: Peer, message: Message) =
        !message.isPrivate || peer.isTutor || peer.id == message.sender.id

    private fun peersChanged(room: Room) {
        val peers = room.peers.values.toList()
        room.listeners.values.toList().forEach { it.onPeers(peers) }
    }
}
