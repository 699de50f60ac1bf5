package backend

import com.google.gson.JsonObject

/**
 * The backend's notifications: those each user creates and edits, what a message costs in SMS
 * (from its length and the user's recipients), the recipient groups of each notification type,
 * and the templates with their editable forms.
 */
class NotificationsArea(private val backend: BackendStandIn) {

    /** A notification as the backend keeps it: its JSON as sent, with its id and owner. */
    data class Notification(val id: Int, val userId: Int, val body: JsonObject)

    /** A recipient group of a notification type. */
    data class RecipientGroup(val type: String, val name: String, val count: Int)

    /** A template's editable form: a field's label and its value, in order. */
    data class Template(val id: String, val title: String, val fields: List<Pair<String, String>>)

    private var nextId = 1

    val notifications = mutableListOf<Notification>()

    /** How many people each user's SMS go to, by user id. */
    val smsRecipients = mutableMapOf<Int, Int>()

    val recipientGroups = mutableListOf<RecipientGroup>()

    val templates = mutableListOf<Template>()

    init {
        backend.route("POST", "notifications") { create(json()) }
        backend.route("PUT", "notifications/{id}") { edit(params.getValue("id"), json()) }
        backend.route("POST", "sms/count") { smsCount(json()) }
        backend.route("GET", "notifications/recipients") { recipients(query["type"]) }
        backend.route("GET", "templates/{templateId}/form") { form(params.getValue("templateId"), query) }
    }

    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    private fun BackendStandIn.Call.create(body: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        if (body.text("message") == null) return fail(422, "Enter a message")
        notifications += Notification(nextId++, user, body)
        ok(backend.error("Notification created"))
    }

    private fun BackendStandIn.Call.edit(id: String, body: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val old = notifications.firstOrNull { it.id.toString() == id && it.userId == user }
            ?: return fail(404, "No such notification")
        val merged = old.body.deepCopy().apply { body.entrySet().forEach { (key, value) -> add(key, value) } }
        notifications[notifications.indexOf(old)] = old.copy(body = merged)
        ok(backend.error("Notification updated"))
    }

    /** An SMS holds 160 characters; each recipient gets every SMS of the message. */
    private fun BackendStandIn.Call.smsCount(body: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val message = body.text("message") ?: return fail(422, "Enter a message")
        val perMessage = (message.length + 159) / 160
        val recipients = smsRecipients[user] ?: 0
        ok(JsonObject().apply {
            add("smsCountDetail", JsonObject().apply {
                addProperty("smsPerMessage", perMessage)
                addProperty("recipients", recipients)
                addProperty("totalSms", perMessage * recipients)
            })
        })
    }

    private fun BackendStandIn.Call.recipients(type: String?) {
        userId ?: return fail(401, "Log in again")
        ok(JsonObject().apply { add("recipients", backend.gson.toJsonTree(recipientGroups.filter { it.type == type })) })
    }

    /** The form with the item's and category's ids filled in, when the request names them. */
    private fun BackendStandIn.Call.form(templateId: String, query: Map<String, String>) {
        userId ?: return fail(401, "Log in again")
        val template = templates.firstOrNull { it.id == templateId } ?: return fail(404, "No such template")
        val fields = template.fields + listOfNotNull(query["itemId"]?.let { "Item" to it }, query["categoryId"]?.let { "Category" to it })
        ok(JsonObject().apply {
            add("form", JsonObject().apply {
                addProperty("title", template.title)
                add("fields", backend.gson.toJsonTree(fields.map { mapOf("label" to it.first, "value" to it.second) }))
            })
        })
    }
}
