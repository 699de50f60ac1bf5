package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The backend's course store: courses with their batches and bundles, carts, coupons and their
 * redemptions (answered through the coupon GraphQL queries), upcoming live classes, each user's
 * library and likes, orders, purchases and course recommendations. The payment gateway only
 * answers unpaid: a payment exists only when a test makes it with [pay].
 */
class StoreArea(private val backend: BackendStandIn) {

    data class Batch(val name: String, val subject: String, val tutor: String, val videos: Int, val files: Int, val tests: Int)

    /**
     * A course for sale; [bundle] holds the ids of the courses sold with it, [available] false stops its sale;
     * [plans] are its validity plans as the edit screen saved them.
     */
    data class Course(val id: Int, val name: String, val price: Long, val batches: List<Batch> = emptyList(),
                      val bundle: List<Int> = emptyList(), var available: Boolean = true, val plans: JsonArray? = null)

    data class Coupon(val code: String, val name: String, val amount: Long, val courseIds: List<Int>)

    data class Redemption(val id: String, val userId: Int, val code: String, val courseIds: List<Int>, var state: String = "CLAIMED")

    data class LiveClass(val id: Int, val courseId: Int, val title: String, val agora: Boolean = false)

    data class Order(val id: String, val userId: Int, val courseIds: List<Int>, val amount: Long, var status: String = "CREATED")

    data class Recommendation(val userId: Int, val courseId: Int, val title: String, val message: String, val sendSms: Boolean, val studentIds: List<Int>)

    val courses = mutableMapOf<Int, Course>()
    val carts = mutableMapOf<Int, MutableSet<Int>>()
    val purchases = mutableMapOf<Int, MutableSet<Int>>()
    val coupons = mutableListOf<Coupon>()
    val redemptions = mutableListOf<Redemption>()
    val liveClasses = mutableListOf<LiveClass>()
    val library = mutableMapOf<Int, MutableSet<Int>>()
    val likes = mutableMapOf<Pair<Int, Int>, Int>()
    /** Each store visit that an overview counted: course id and the validity option (ocvm) shown. */
    val storeEvents = mutableListOf<Pair<Int, Int?>>()
    val orders = mutableMapOf<String, Order>()
    val recommendations = mutableListOf<Recommendation>()
    private val payments = mutableMapOf<String, Long>()

    /** The payment gateway receives [amount] under [transactionId]: only a test calls this. */
    fun pay(transactionId: String, amount: Long) {
        payments[transactionId] = amount
    }

    init {
        backend.route("GET", "courses/{courseId}/detail") { signedIn { user -> courseDetail(user, int("courseId")) } }
        backend.route("POST", "courses/purchase") { signedIn { user -> purchase(user, json()) } }
        backend.route("GET", "courses/{courseId}/overview") { signedIn { overview(int("courseId")) } }
        backend.route("POST", "graphql") { ok(graphQl(json())) }
        backend.route("GET", "courses/{courseId}/live-classes") { signedIn { upcoming(int("courseId")) } }
        backend.route("DELETE", "live-classes/agora/{id}") { signedIn { deleteLiveClass(int("id"), true) } }
        backend.route("DELETE", "live-classes/{id}") { signedIn { deleteLiveClass(int("id"), false) } }
        backend.route("POST", "library") { signedIn { user -> addToLibrary(user, json()) } }
        backend.route("POST", "likes") { signedIn { user -> like(user, json()) } }
        backend.route("GET", "bundles") { signedIn { bundle(query["courseId"]?.toIntOrNull()) } }
        backend.route("POST", "cart/orders") { signedIn { user -> createOrder(user, json()) } }
        backend.route("POST", "cart") { signedIn { user -> addToCart(user, json()) } }
        backend.route("POST", "cart/subscribe") { signedIn { user -> verifyPayment(user, json()) } }
        backend.route("POST", "courses/recommendations") { signedIn { user -> recommend(user, json()) } }
    }

    private fun BackendStandIn.Call.signedIn(handler: BackendStandIn.Call.(Int) -> Unit) {
        val user = userId ?: return fail(401, "Please log in again")
        handler(user)
    }

    private fun tree(value: Any?): JsonElement = backend.gson.toJsonTree(value)

    /** The course on sale, or null after answering 404 or 406. */
    private fun BackendStandIn.Call.courseOnSale(courseId: Int): Course? {
        val course = courses[courseId] ?: return null.also { fail(404, "No such course") }
        return course.takeIf { it.available } ?: null.also { fail(406, "${course.name} is no longer on sale") }
    }

    private fun BackendStandIn.Call.courseDetail(user: Int, courseId: Int) {
        val course = courseOnSale(courseId) ?: return
        val batches = course.batches.map {
            mapOf("name" to it.name, "course" to course.name, "subject" to it.subject, "tutor" to mapOf("name" to it.tutor),
                "resources" to mapOf("videos" to it.videos, "files" to it.files, "tests" to it.tests))
        }
        val detail = mapOf("name" to course.name, "price" to course.price, "batches" to batches)
        ok(tree(mapOf("courseData" to mapOf("courseDetailModel" to detail, "cartCount" to carts[user].orEmpty().size))))
    }

    /** Takes the payment made under the transaction id if it is for [amount]. */
    fun paid(transactionId: String?, amount: Long) = payments[transactionId] == amount && payments.remove(transactionId) != null

    private fun BackendStandIn.Call.purchase(user: Int, request: JsonObject) {
        val course = courseOnSale(request["courseId"].asInt) ?: return
        if (!paid(request["paymentTransactionId"]?.asString, request["totalAmount"].asLong)) return fail(402, "Payment not received")
        purchases.getOrPut(user) { mutableSetOf() } += course.id
        ok(message("${course.name} is yours"))
    }

    private fun BackendStandIn.Call.overview(courseId: Int) {
        val course = courseOnSale(courseId) ?: return
        if (query["storeEvent"] == "true") storeEvents += courseId to query["ocvmId"]?.toInt()
        ok(tree(mapOf("overviewModel" to mapOf("name" to course.name, "price" to course.price, "plans" to course.plans))))
    }

    private fun graphQl(request: JsonObject): JsonElement {
        val query = request["query"]?.asString.orEmpty()
        val variables = request.getAsJsonObject("variables")
        val user = backend.sessions[variables["token"]?.asString.orEmpty()] ?: return errors("Please log in again")
        when {
            query.isEmpty() -> return errors("No query")
            query.startsWith("mutation") && "reverse(" in query -> return reverse(user, variables)
            query.startsWith("mutation") -> return redeem(user, variables)
        }
        val courseIds = variables["courseIds"]?.asJsonArray?.mapNotNull { it.takeUnless { it.isJsonNull }?.asString?.toInt() }
            ?: listOf(variables["courseId"].asString.toInt())
        val data: Any? = when {
            "optimumCoupon" in query -> coupons.filter { courseIds[0] in it.courseIds }.maxByOrNull { it.amount }
                ?.let { mapOf("optimumCoupon" to mapOf("coupon" to it, "maxDiscount" to it.amount)) }
            "\$limit" in query -> {
                val offset = variables["offset"].asInt
                val page = coupons.filter { courseIds[0] in it.courseIds }.drop(offset).take(variables["limit"].asInt)
                mapOf("couponsList" to page, "price" to courses[courseIds[0]]?.price)
            }
            else -> {
                val claimed = claimed(user, courseIds)
                val coupon = claimed?.let { red -> coupons.first { it.code == red.code } }
                val price = courseIds.distinct().sumOf { courses[it]?.price ?: 0 } - (coupon?.amount ?: 0)
                mapOf("price" to price.coerceAtLeast(0), "couponsList" to listOfNotNull(coupon?.let {
                    mapOf("code" to it.code, "name" to it.name, "amount" to it.amount, "redeemId" to claimed.id)
                }))
            }
        }
        return tree(mapOf("data" to data))
    }

    private fun claimed(user: Int, courseIds: List<Int>) =
        redemptions.lastOrNull { it.userId == user && it.state == "CLAIMED" && it.courseIds.any { id -> id in courseIds } }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun errors(message: String) = tree(mapOf("errors" to listOf(mapOf("message" to message))))

    private fun redeem(user: Int, variables: JsonObject): JsonElement {
        val courseId = variables["courseId"].asString.toInt()
        val code = variables["code"].asString
        val coupon = coupons.firstOrNull { it.code.equals(code, ignoreCase = true) && courseId in it.courseIds }
            ?: return errors("$code is not a coupon for this course")
        redemptions.filter { it.id == variables["redeemId"]?.asString }.forEach { it.state = "REVERSED" }
        val redemption = Redemption("red-${redemptions.size + 1}", user, coupon.code, listOf(courseId))
        redemptions += redemption
        return tree(mapOf("data" to mapOf("id" to redemption.id)))
    }

    private fun reverse(user: Int, variables: JsonObject): JsonElement {
        val redemption = redemptions.firstOrNull { it.id == variables["redemptionId"].asString && it.userId == user && it.state == "CLAIMED" }
            ?: return errors("No such coupon on this course")
        redemption.state = "REVERSED"
        return tree(mapOf("data" to mapOf("id" to redemption.id, "state" to redemption.state)))
    }

    private fun BackendStandIn.Call.upcoming(courseId: Int) {
        val page = liveClasses.filter { it.courseId == courseId }.drop(query.getValue("offset").toInt()).take(query.getValue("limit").toInt())
        ok(tree(mapOf("upcomingDataModel" to mapOf("upcomingLiveModelList" to page.map { mapOf("id" to it.id, "title" to it.title) }))))
    }

    private fun BackendStandIn.Call.deleteLiveClass(id: Int, agora: Boolean) {
        val liveClass = liveClasses.firstOrNull { it.id == id && it.agora == agora } ?: return fail(404, "No such live class")
        liveClasses -= liveClass
        ok(message("${liveClass.title} deleted"))
    }

    private fun BackendStandIn.Call.addToLibrary(user: Int, request: JsonObject) {
        val course = courseOnSale(request["courseId"].asInt) ?: return
        library.getOrPut(user) { mutableSetOf() } += course.id
        ok(message("${course.name} added to your library"))
    }

    private fun BackendStandIn.Call.like(user: Int, request: JsonObject) {
        val course = courseOnSale(request["courseId"].asInt) ?: return
        val status = request["status"].asInt
        likes[user to course.id] = status
        val message = if (status == 1) "You like ${course.name}" else "Like removed"
        ok(tree(mapOf("message" to message, "data" to mapOf("status" to status))))
    }

    private fun BackendStandIn.Call.bundle(courseId: Int?) {
        val course = courseId?.let { courseOnSale(it) ?: return }
        val bundled = course?.bundle.orEmpty().mapNotNull { courses[it] }
        val data = if (bundled.isEmpty()) emptyMap() else (listOf(course!!) + bundled).associate {
            it.id.toString() to mapOf("name" to it.name, "price" to it.price)
        }
        ok(tree(mapOf("data" to data)))
    }

    /** The coupon that [user] claimed on one of [courseIds], which their order of them takes off. */
    fun claimedCoupon(user: Int, courseIds: List<Int>) = claimed(user, courseIds)?.let { red -> coupons.first { it.code == red.code } }

    /** Puts the courses in the user's cart and makes their order, as the cart's checkout does. */
    private fun BackendStandIn.Call.addToCart(user: Int, request: JsonObject) {
        val courseIds = request["courseList"].asJsonArray.map { it.asInt }
        if (courseIds.any { it !in courses }) return fail(404, "No such course")
        carts.getOrPut(user) { mutableSetOf() } += courseIds
        createOrder(user, request)
    }

    private fun BackendStandIn.Call.createOrder(user: Int, request: JsonObject) {
        val courseIds = request["courseList"].asJsonArray.map { it.asInt }
        val coupon = claimedCoupon(user, courseIds)
        val amount = courseIds.sumOf { courses[it]?.price ?: return fail(404, "No such course") } - (coupon?.amount ?: 0)
        // The user's unpaid order for the same courses and amount is checked out again, not doubled.
        val order = orders.values.firstOrNull { it.userId == user && it.courseIds == courseIds && it.status == "CREATED" && it.amount == amount.coerceAtLeast(0) }
            ?: Order("order-${orders.size + 1}", user, courseIds, amount.coerceAtLeast(0)).also { orders[it.id] = it }
        // With a gateway chosen, the order carries what that gateway's payment screen needs.
        val gateway = request["gatewayCode"]?.asString?.let {
            mapOf("gatewayOrderId" to "$it-${order.id}", "gatewayKey" to "key-$it", "gatewayTimeout" to 600)
        }.orEmpty()
        ok(tree(mapOf("data" to mapOf("orderId" to order.id) + gateway, "status" to order.status)))
    }

    private fun BackendStandIn.Call.verifyPayment(user: Int, request: JsonObject) {
        val order = orders[request["orderId"]?.asString]?.takeIf { it.userId == user } ?: return fail(404, "No such order")
        if (!paid(request["paymentTransactionId"]?.asString, order.amount)) return fail(402, "Payment not received")
        order.status = "PAID"
        purchases.getOrPut(user) { mutableSetOf() } += order.courseIds
        ok(message("Order ${order.id} paid"))
    }

    private fun BackendStandIn.Call.recommend(user: Int, request: JsonObject) {
        val studentIds = request["studentIds"]?.asJsonArray?.map { it.asInt }.orEmpty()
        if (studentIds.isEmpty()) return fail(406, "Choose at least one student")
        recommendations += Recommendation(user, request["courseId"].asInt, request["title"].asString, request["message"].asString,
            request["sendSMS"].asInt == 1, studentIds)
        ok(message("Recommended to ${studentIds.size} students"))
    }
}
