package backend

import com.google.gson.JsonObject

/**
 * Checkout and a course's settings in the backend: the payment gateways offered (each a way to
 * pay; none takes a payment, see [StoreArea.pay]), the signed payment payload of an order, a
 * course's publishing, featuring, shared permissions, active installment plan, batch tabs and
 * edits, and the GST/tax options. Orders and courses are the store's ([StoreArea]).
 */
class CheckoutArea(private val backend: BackendStandIn) {

    data class Gateway(val code: String, val name: String)

    data class Tax(val name: String, val percentage: Float)

    val gateways = mutableListOf(Gateway("upi", "UPI"), Gateway("card", "Card"))
    val taxes = mutableListOf<Tax>()
    val featured = mutableMapOf<Int, Int>()
    val permissions = mutableMapOf<Int, MutableMap<String, Int>>()
    val activeInstallments = mutableMapOf<Int, Int>()
    val courseTabs = mutableMapOf<Int, MutableList<String>>()
    private val store get() = backend.store

    init {
        backend.route("GET", "payments/gateways") { signedIn { user -> course(query.getValue("courseId").toInt())?.let { gateways(user, it) } } }
        backend.route("POST", "payments/signed-payload") { signedIn { user -> signedPayload(user, json()) } }
        backend.route("PUT", "courses/status") { signedIn { publish(json()) } }
        backend.route("DELETE", "courses/{courseId}") { signedIn { course(int("courseId"))?.let { delete(it) } } }
        backend.route("PUT", "courses/featured") { signedIn { feature(json()) } }
        backend.route("PUT", "courses/{courseId}/shared-permissions") { signedIn { share(int("courseId"), json()) } }
        backend.route("PUT", "courses/installments/active") { signedIn { activateInstallment(json()) } }
        backend.route("GET", "courses/{courseId}/batch-tabs") { signedIn { course(int("courseId"))?.let { tabs(it) } } }
        backend.route("GET", "taxes") { signedIn { ok(tree(mapOf("data" to mapOf("gstOptionValue" to taxes)))) } }
        backend.route("PUT", "courses") { signedIn { edit(json()) } }
    }

    private fun BackendStandIn.Call.signedIn(handler: BackendStandIn.Call.(Int) -> Unit) {
        val user = userId ?: return fail(401, "Please log in again")
        handler(user)
    }

    private fun tree(value: Any?) = backend.gson.toJsonTree(value)

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun BackendStandIn.Call.course(courseId: Int): StoreArea.Course? =
        store.courses[courseId] ?: null.also { fail(404, "No such course") }

    /** The gateways and the amount to pay: the price less the coupon the user claimed, as the order takes it. */
    private fun BackendStandIn.Call.gateways(user: Int, course: StoreArea.Course) {
        val amount = (course.price - (store.claimedCoupon(user, listOf(course.id))?.amount ?: 0)).coerceAtLeast(0)
        ok(tree(mapOf("data" to gateways, "amount" to amount)))
    }

    /** The order's payload, signed with a key only the backend holds. */
    private fun BackendStandIn.Call.signedPayload(user: Int, request: JsonObject) {
        val order = store.orders[request["orderId"]?.takeUnless { it.isJsonNull }?.asString]?.takeIf { it.userId == user }
            ?: return fail(404, "No such order")
        val payload = "orderId=${order.id}&amount=${order.amount}&courses=${order.courseIds.joinToString(",")}"
        ok(tree(mapOf("data" to mapOf("payload" to payload, "signature" to Integer.toHexString("$payload|backend-key".hashCode())))))
    }

    private fun BackendStandIn.Call.publish(request: JsonObject) {
        val course = course(request["courseId"].asInt) ?: return
        val status = request["status"].asInt
        course.available = status == 1
        val message = if (course.available) "${course.name} published" else "${course.name} unpublished"
        ok(tree(mapOf("message" to message, "data" to mapOf("isOpenModal" to status))))
    }

    private fun BackendStandIn.Call.delete(course: StoreArea.Course) {
        store.courses -= course.id
        ok(message("${course.name} deleted"))
    }

    private fun BackendStandIn.Call.feature(request: JsonObject) {
        val course = course(request["courseId"].asInt) ?: return
        featured[course.id] = request["status"].asInt
        ok(message(if (featured[course.id] == 1) "${course.name} is featured" else "${course.name} is not featured"))
    }

    private fun BackendStandIn.Call.share(courseId: Int, request: JsonObject) {
        val course = course(courseId) ?: return
        val granted = permissions.getOrPut(course.id) { mutableMapOf() }
        request.entrySet().forEach { granted[it.key] = it.value.asInt }
        ok(message("${granted.count { it.value == 1 }} permissions on for ${course.name}"))
    }

    private fun BackendStandIn.Call.activateInstallment(request: JsonObject) {
        val course = course(request["courseId"].asInt) ?: return
        activeInstallments[course.id] = request["activeInstallmentId"].asInt
        ok(message("Installment plan ${activeInstallments[course.id]} is active for ${course.name}"))
    }

    private fun BackendStandIn.Call.tabs(course: StoreArea.Course) {
        ok(tree(mapOf("tabs" to courseTabs.getOrPut(course.id) { mutableListOf("Overview", "Content", "Live classes") })))
    }

    /** Renames or reprices a course and keeps its validity plans, as the edit screen sends them. */
    private fun BackendStandIn.Call.edit(request: JsonObject) {
        val old = course(request["courseId"].asInt) ?: return
        val course = old.copy(name = request["name"]?.asString ?: old.name, price = request["price"]?.asLong ?: old.price,
            plans = request["plans"]?.asJsonArray ?: old.plans)
        store.courses[course.id] = course
        ok(message("${course.name} updated"))
    }
}
