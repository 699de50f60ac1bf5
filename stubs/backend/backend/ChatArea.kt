package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The backend's chat: the users a chat can reach (with their batches, courses, type and whether
 * they have the app), the batches and courses to filter them by, and the conversations (groups and
 * broadcasts) with their participants, reply rights and message.
 */
class ChatArea(private val backend: BackendStandIn) {

    /** [userType] 1 student, 2 parent, 3 faculty; [appDownloaded] 1 or 0. */
    data class User(val id: Int, val name: String, val userType: Int = 1, val batchIds: Set<Int> = emptySet(),
                    val courseIds: Set<Int> = emptySet(), val appDownloaded: Int = 1, val isAdmin: Int = 0)

    data class Item(val id: Int, val name: String)

    class Conversation(val id: String, val type: Int, var name: String, val ownerId: Int) {
        /** The reply right (1 may reply, 0 may not) of each participant, by user id, in the order they joined. */
        val participants = linkedMapOf<Int, Int>()
        /** A broadcast's message: its text, attachment and attachment type. */
        var message: JsonObject? = null
    }

    val users = mutableListOf<User>()
    val batches = mutableListOf<Item>()
    val courses = mutableListOf<Item>()
    val conversations = mutableListOf<Conversation>()

    /** How many recipients one pick may have. */
    var recipientLimit = 100

    private var nextConversation = 1

    init {
        backend.route("GET", "users/{userId}/chat/contacts") { signedIn { contacts(int("userId")) } }
        backend.route("GET", "chat/users") { signedIn { chatUsers(it) } }
        backend.route("GET", "chat/filters") { signedIn { filters() } }
        backend.route("POST", "chat/groups") { signedIn { pickForGroup(it, json()) } }
        backend.route("GET", "chat/conversations/{conversationId}/participants") { signedIn { participants(it, params.getValue("conversationId")) } }
        backend.route("PUT", "chat/conversations") { signedIn { update(it, json()) } }
        backend.route("POST", "chat/conversations") { signedIn { create(it, json()) } }
    }

    fun conversation(id: String) = conversations.firstOrNull { it.id == id }

    private fun newId(): String {
        while (conversation("c$nextConversation") != null) nextConversation++
        return "c${nextConversation++}"
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.(Int) -> Unit) {
        val caller = userId ?: return fail(401, "Log in again")
        handle(caller)
    }

    private fun userJson(user: User, canReply: Int? = null) = JsonObject().apply {
        addProperty("userId", user.id)
        addProperty("name", user.name)
        addProperty("subName", batches.filter { it.id in user.batchIds }.joinToString { it.name })
        addProperty("userType", user.userType)
        addProperty("canReply", canReply)
        add("permissions", JsonObject().apply { addProperty("isAdmin", user.isAdmin) })
    }

    private fun JsonElement?.ints(): Set<Int> = this?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asInt }?.toSet().orEmpty()

    /** "[4,7]" as the app sends id lists in a query; null when absent. */
    private fun BackendStandIn.Call.idsQuery(name: String): Set<Int>? =
        query[name]?.trim('[', ']')?.split(',')?.filter { it.isNotBlank() }?.map { it.trim().toInt() }?.toSet()

    private fun matches(user: User, batchIds: Set<Int>?, courseIds: Set<Int>?, appDownloads: Set<Int>?, userTypes: Set<Int>?) =
        (batchIds.isNullOrEmpty() || user.batchIds.any { it in batchIds }) &&
            (courseIds.isNullOrEmpty() || user.courseIds.any { it in courseIds }) &&
            (appDownloads.isNullOrEmpty() || user.appDownloaded in appDownloads) &&
            (userTypes.isNullOrEmpty() || user.userType in userTypes)

    private fun <T> BackendStandIn.Call.page(items: List<T>): List<T> {
        val offset = query["offset"]?.toInt() ?: return items
        return items.drop(offset).take(query["pageSize"]?.toInt() ?: items.size)
    }

    /** The users that share a conversation with [userId]. */
    private fun BackendStandIn.Call.contacts(userId: Int) {
        val ids = conversations.filter { userId in it.participants }.flatMap { it.participants.keys }.toSet() - userId
        ok(JsonObject().apply {
            add("contacts", JsonArray().apply {
                users.filter { it.id in ids }.sortedBy { it.name }.forEach { user ->
                    add(JsonObject().apply {
                        addProperty("id", user.id)
                        addProperty("name", user.name)
                    })
                }
            })
        })
    }

    private fun BackendStandIn.Call.chatUsers(caller: Int) {
        val search = query["search"].orEmpty()
        val matching = users.filter {
            it.id != caller && it.name.contains(search, ignoreCase = true) &&
                matches(it, idsQuery("batchIds"), idsQuery("courseIds"), idsQuery("appDownloads"), idsQuery("userTypes"))
        }
        val page = page(matching)
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                add("users", JsonArray().apply { page.forEach { add(userJson(it)) } })
                addProperty("offset", (query["offset"]?.toInt() ?: 0) + page.size)
                addProperty("totalCount", matching.size)
                addProperty("recipientAllowed", recipientLimit)
            })
        })
    }

    /** search "1" pages the batches, "2" the courses; without it both come whole. */
    private fun BackendStandIn.Call.filters() {
        val text = query["filterText"].orEmpty()
        fun list(items: List<Item>) = JsonArray().apply { page(items.filter { it.name.contains(text, ignoreCase = true) }).forEach { add(backend.gson.toJsonTree(it)) } }
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                add("batchData", JsonObject().apply { add("batchesList", list(if (query["search"] == "2") emptyList() else batches)) })
                add("courseData", JsonObject().apply { add("coursesList", list(if (query["search"] == "1") emptyList() else courses)) })
            })
        })
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    /** Without a conversation id, a new group of the caller and the picked users; else they join that group (action 0 removes them). */
    private fun BackendStandIn.Call.pickForGroup(caller: Int, request: JsonObject) {
        val ids = request.get("participantIdList").ints()
        val id = request.get("_conversationId")?.takeUnless { it.isJsonNull }?.asString
        if (id == null) {
            val group = Conversation(newId(), GROUP, "", caller)
            conversations += group
            (listOf(caller) + ids).forEach { group.participants[it] = 1 }
            return ok(message("Group created"))
        }
        val group = conversation(id) ?: return fail(404, "Conversation not found")
        if (caller !in group.participants) return fail(403, "You are not in this conversation")
        if (request.get("action")?.asInt == 0) ids.forEach { group.participants.remove(it) } else ids.forEach { group.participants.putIfAbsent(it, 1) }
        ok(message("Group updated"))
    }

    private fun BackendStandIn.Call.participants(caller: Int, id: String) {
        val group = conversation(id) ?: return fail(404, "Conversation not found")
        if (caller !in group.participants) return fail(403, "You are not in this conversation")
        val search = query["query"].orEmpty()
        val matching = group.participants.mapNotNull { (userId, canReply) -> users.firstOrNull { it.id == userId }?.let { it to canReply } }
            .filter { it.first.name.contains(search, ignoreCase = true) }
        ok(JsonObject().apply {
            add("participantsResponse", JsonObject().apply {
                add("participantList", JsonArray().apply { page(matching).forEach { (user, canReply) -> add(userJson(user, canReply)) } })
            })
        })
    }

    /** A new name; else action 0 removes the participants listed; else canReply sets the participant's reply right. */
    private fun BackendStandIn.Call.update(caller: Int, request: JsonObject) {
        val group = conversation(request.get("_conversationId").asString) ?: return fail(404, "Conversation not found")
        if (caller !in group.participants) return fail(403, "You are not in this conversation")
        when {
            request.has("conversationName") -> group.name = request.get("conversationName").asString
            request.get("action")?.asInt == 0 -> request.get("participantIdList").ints().forEach { group.participants.remove(it) }
            request.has("canReply") -> group.participants.replace(request.get("participantId").asInt, request.get("canReply").asInt)
        }
        ok(message("Conversation updated"))
    }

    /**
     * A group of the caller and participantList; or a broadcast to the users selected one by one,
     * or (isAllSelected 1) to all users of the chosen batches, courses, user types and app-download
     * groups but the unselected ones.
     */
    private fun BackendStandIn.Call.create(caller: Int, request: JsonObject) {
        val type = request.get("conversationType").asInt
        val conversation = Conversation(newId(), type, request.get("conversationName")?.asString.orEmpty(), caller)
        val recipients = if (type != BROADCAST) listOf(caller) + request.get("participantList").ints()
        else if (request.get("isAllSelected").asInt == 1) {
            val unselected = request.get("unSelectedIds").ints()
            users.filter {
                it.id != caller && it.id !in unselected && matches(it, request.get("batchIds").ints(), request.get("courseIds").ints(),
                    request.get("appDownloads").ints(), request.get("userTypes").ints())
            }.map { it.id }
        } else request.get("participantList").ints().toList()
        if (recipients.isEmpty()) return fail(422, "Choose at least one recipient")
        recipients.forEach { conversation.participants[it] = 1 }
        conversation.message = request.getAsJsonObject("messageDetails")
        conversations += conversation
        ok(JsonObject().apply { add("conversationDetail", JsonObject().apply {
            addProperty("conversationId", conversation.id)
            addProperty("participantCount", conversation.participants.size)
        }) })
    }

    companion object {
        const val GROUP = 2
        const val BROADCAST = 3
    }
}
