package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.random.Random

/**
 * The backend's logins: the org's settings, the force-update check, OTPs it sends and checks,
 * users, their sign-up and sign-in (by OTP, by a sign-in service, or as a guest).
 */
class LoginArea(private val backend: BackendStandIn) {

    /** A user as the backend keeps them; type 1 tutor, 2 student, 3 parent, 4 guest. */
    data class User(
        val id: Int, var name: String?, var mobile: String?, var countryExt: String?, var email: String?,
        var type: Int, var signedUp: Boolean, var whatsappId: String? = null
    )

    /** An OTP sent to [contact] (a mobile number or an e-mail address). */
    data class OtpSession(val contact: String, var otp: String)

    private var nextUserId = 1

    val users = mutableListOf<User>()

    /** The OTPs sent, by session id. */
    val otps = mutableMapOf<Long, OtpSession>()

    /** The settings of each org, by org id; an org without any gets the default ones. */
    val orgSettings = mutableMapOf<Int, JsonObject>()

    /** The version that each org's app must have at least, by org code. */
    val requiredVersions = mutableMapOf<String, String>()

    fun addUser(name: String?, mobile: String?, email: String?, type: Int, signedUp: Boolean) =
        User(nextUserId++, name, mobile, "91", email, type, signedUp).also { users += it }

    init {
        backend.route("GET", "orgs/{orgId}/settings") {
            ok(JsonObject().apply { add("data", orgSettings.getOrPut(int("orgId")) { defaultSettings(query) }) })
        }
        backend.route("GET", "app/force-update") { forceUpdate(query["orgCode"], query["version"]) }
        backend.route("POST", "otp/generate") { sendOtp(json(), resend = false) }
        backend.route("POST", "otp/resend") { sendOtp(json(), resend = true) }
        backend.route("POST", "otp/verify") { verifyOtp(json()) }
        backend.route("POST", "login/register") { register(json()) }
        backend.route("POST", "login/check-user") { checkUser(json()) }
        backend.route("POST", "login/user") { loginUser(json()) }
        backend.route("POST", "login/guest") { answer(addUser(null, null, null, 4, true)) }
    }

    private fun defaultSettings(query: Map<String, String>) = JsonObject().apply {
        addProperty("countryCode", query["countryCode"])
        addProperty("countryISO", "91")
        addProperty("dateTimeStamp", "dd MMM yyyy")
        addProperty("timeFormat", "HH:mm")
    }

    private fun BackendStandIn.Call.forceUpdate(orgCode: String?, version: String?) {
        val required = requiredVersions[orgCode]
        ok(JsonObject().apply {
            if (required != null && older(version.orEmpty(), required)) {
                add("forceUpdate", JsonObject().apply { addProperty("versionName", required) })
            }
        })
    }

    /** Whether [version] ("1.2.3") comes before [required]. */
    private fun older(version: String, required: String): Boolean {
        val have = version.split('.').map { it.toIntOrNull() ?: 0 }
        val need = required.split('.').map { it.toIntOrNull() ?: 0 }
        val differ = (0 until maxOf(have.size, need.size)).firstOrNull { have.getOrElse(it) { 0 } != need.getOrElse(it) { 0 } }
        return differ != null && have.getOrElse(differ) { 0 } < need.getOrElse(differ) { 0 }
    }

    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    private fun contactOf(request: JsonObject) = request.text("mobile") ?: request.text("email")

    private fun userWith(contact: String?) = users.firstOrNull { contact != null && (it.mobile == contact || it.email == contact) }

    private fun BackendStandIn.Call.sendOtp(request: JsonObject, resend: Boolean) {
        val contact = contactOf(request) ?: return fail(422, "Enter a mobile number or e-mail")
        val otp = Random.nextInt(1000, 10000).toString()
        val sessionId = if (resend) {
            otps.entries.lastOrNull { it.value.contact == contact }?.key ?: return fail(404, "No OTP was sent to $contact")
        } else {
            (otps.keys.maxOrNull() ?: 1000L) + 1
        }
        otps[sessionId] = OtpSession(contact, otp)
        ok(JsonObject().apply { add("data", JsonObject().apply { addProperty("sessionId", sessionId) }) })
    }

    /** Whether [request] carries the OTP last sent to its contact, in its session. */
    private fun otpMatches(request: JsonObject, contact: String?): Boolean {
        val session = otps[request.get("sessionId")?.asLong]
        return session != null && session.contact == contact && session.otp == request.text("otp")
    }

    private fun BackendStandIn.Call.invalidOtp() =
        respond(400, backend.error("Invalid OTP").apply { addProperty("validation", true) })

    /**
     * Logs a signed-up user in when the OTP matches; a guest's request moves the guest to the
     * contact's account (the guest becomes it when the contact is new). A user who has not signed
     * up yet is described for sign-up, which checks the OTP.
     */
    private fun BackendStandIn.Call.verifyOtp(request: JsonObject) {
        val contact = contactOf(request)
        val guest = backend.sessions.remove(request.text("guestToken").orEmpty())?.let { id -> users.first { it.id == id } }
        if (guest != null) {
            if (!otpMatches(request, contact)) return invalidOtp()
            val user = userWith(contact) ?: guest.apply {
                type = 2; signedUp = true
                if (request.has("email")) email = contact else { mobile = contact; countryExt = request.text("countryExt") }
            }
            if (user !== guest) users.remove(guest)
            return answer(user)
        }
        val user = userWith(contact) ?: return fail(404, "No account for $contact")
        if (!user.signedUp) return ok(JsonObject().apply { add("user", describe(user)) })
        if (!otpMatches(request, contact)) return invalidOtp()
        answer(user)
    }

    private fun BackendStandIn.Call.register(request: JsonObject) {
        val contact = request.getAsJsonObject("contact")
        val contactId = contact.text("mobile") ?: contact.text("email")
        if (!otpMatches(request, contactId)) return invalidOtp()
        val name = request.text("name") ?: return fail(422, "Enter your name")
        val user = userWith(contactId) ?: addUser(name, contact.text("mobile"), contact.text("email"), 0, false)
        user.apply { this.name = name; type = request.get("type").asInt; signedUp = true; countryExt = contact.text("countryExt") ?: countryExt }
        answer(user)
    }

    /** The users whom a sign-in service's profile or WhatsApp id belongs to. */
    private fun signedInUsers(request: JsonObject): List<User> {
        val phone = request.get("trueCallerProfile")?.takeIf { it.isJsonObject }?.asJsonObject?.text("phoneNumber")?.filter { it.isDigit() }
        val whatsappId = request.text("whatsappId")
        return users.filter { phone != null && phone == it.countryExt + it.mobile || whatsappId != null && it.whatsappId == whatsappId }
    }

    private fun signedInUser(request: JsonObject) = signedInUsers(request).firstOrNull()

    /**
     * A sign-in whose number belongs to another account as well clashes with it: the answer is a
     * 409 whose data holds the accounts of that number, for the user to settle.
     */
    private fun BackendStandIn.Call.checkUser(request: JsonObject) {
        val found = signedInUsers(request)
        if (found.size > 1) return respond(409, backend.error("This number belongs to another account").apply {
            add("data", JsonObject().apply { add("accounts", JsonArray().apply { found.forEach { add(describe(it)) } }) })
        })
        val user = found.firstOrNull() ?: return fail(404, "No account for this sign-in")
        if (user.signedUp) answer(user) else ok(JsonObject().apply { add("user", describe(user)) })
    }

    /** Signs up or in the user of a sign-in service's profile or WhatsApp id. */
    private fun BackendStandIn.Call.loginUser(request: JsonObject) {
        val phone = request.get("trueCallerProfile")?.takeIf { it.isJsonObject }?.asJsonObject?.text("phoneNumber")
        val whatsappId = request.text("whatsappId")
        if (phone == null && whatsappId == null) return fail(422, "No sign-in to log in with")
        val contact = request.getAsJsonObject("contact")
        val user = signedInUser(request) ?: addUser(null, contact?.text("mobile"), contact?.text("email"), 0, false)
        user.apply {
            name = request.text("name") ?: name
            type = request.get("type").asInt
            signedUp = true
            if (whatsappId != null) this.whatsappId = whatsappId
            if (phone != null && mobile == null) mobile = phone.filter { it.isDigit() }.removePrefix(countryExt.orEmpty())
        }
        answer(user)
    }

    private fun describe(user: User) = JsonObject().apply {
        addProperty("id", user.id)
        addProperty("name", user.name)
        addProperty("email", user.email)
        addProperty("mobile", user.mobile)
        addProperty("fullMobileNo", user.countryExt.orEmpty() + user.mobile.orEmpty())
        addProperty("type", user.type)
        addProperty("exists", 1)
        addProperty("signedUp", user.signedUp.toString())
        addProperty("loggedInDevices", backend.notificationSettings.devices[user.id]?.size ?: 0)
    }

    /** The user and a new access token for them. */
    private fun BackendStandIn.Call.answer(user: User) = ok(JsonObject().apply {
        add("user", describe(user))
        addProperty("token", backend.signIn(user.id))
    })
}
