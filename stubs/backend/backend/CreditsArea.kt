package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * The organisation's SMS, live-stream and e-mail credits, each user's wallet with its dated
 * transactions, and the payment gateway's wallet orders. A wallet order stays unpaid (PENDING) until
 * a test's own call to [markPaid]: nothing else pays it. Credits bought with a gateway payment need a
 * payment that the store's gateway took (StoreArea.pay); credits bought from the wallet cost its balance.
 */
class CreditsArea(private val backend: BackendStandIn) {

    /** A gateway order of [userId] for [amount] (in paise), which adds [walletCredit] to the wallet once paid. */
    class Order(val id: String, val userId: Int, val amount: Long, val walletCredit: Double, var paid: Boolean = false)

    data class Transaction(
        val id: String, val date: LocalDate, val amount: Double?, val type: String, val source: String,
        val description: String, val receiptUrl: String? = null
    )

    /** A recharge bought from the wallet: [type] is "sms", "live" or "email". */
    data class Recharge(val userId: Int, val type: String, val quantity: Long, val amount: Long, val couponCode: String?)

    /** The organisation's credits left, by type: "sms", "live", "email". */
    val credits = mutableMapOf("sms" to 0L, "live" to 0L, "email" to 0L)

    val balances = mutableMapOf<Int, Double>()
    val transactions = mutableMapOf<Int, MutableList<Transaction>>()
    val orders = mutableMapOf<String, Order>()
    val recharges = mutableListOf<Recharge>()

    private var nextId = 1

    init {
        backend.route("GET", "organizations/{orgId}/sms") { signedIn { ok(available("sms")) } }
        backend.route("GET", "organizations/{orgId}/live-stream") { signedIn { ok(available("live")) } }
        backend.route("GET", "organizations/{orgId}/email") { signedIn { ok(available("email")) } }
        backend.route("POST", "organizations/{orgId}/sms/payments") { signedIn { buyWithPayment("sms", json().get("rechargedSMS")) } }
        backend.route("POST", "organizations/{orgId}/live-stream/payments") { signedIn { buyWithPayment("live", json().get("credits")) } }
        backend.route("POST", "organizations/{orgId}/{type}/recharges") { signedIn { buyFromWallet(it, params.getValue("type"), json()) } }
        backend.route("GET", "recharges/header") { signedIn { ok(JsonObject().apply { addProperty("walletBalance", balance(it)) }) } }
        backend.route("GET", "wallet") { signedIn { ok(data(JsonObject().apply { addProperty("balance", balance(it)) })) } }
        backend.route("GET", "wallet/transactions") { signedIn { listTransactions(it) } }
        backend.route("POST", "wallet/recharges") { signedIn { payFromWallet(it, json()) } }
        backend.route("POST", "wallet/carts") { signedIn { createOrder(it, json()) } }
        backend.route("GET", "wallet/orders/{orderId}") {
            signedIn { user ->
                val order = orders[params.getValue("orderId")]?.takeIf { it.userId == user } ?: return@signedIn fail(404, "No such order")
                ok(data(JsonObject().apply { addProperty("status", if (order.paid) "PAID" else "PENDING") }))
            }
        }
    }

    /** The gateway takes the payment of [orderId]: a test's own call, the only way an order is paid. */
    fun markPaid(orderId: String) {
        val order = orders.getValue(orderId)
        if (order.paid) return
        order.paid = true
        balances[order.userId] = balance(order.userId) + order.walletCredit
        addTransaction(order.userId, order.walletCredit, "credit", "Gateway", "Money added", "http://localhost/receipts/${order.id}")
    }

    private fun BackendStandIn.Call.signedIn(handle: (Int) -> Unit) = userId?.let(handle) ?: fail(401, "Log in again")

    private fun balance(userId: Int) = balances[userId] ?: 0.0

    private fun available(type: String) = data(JsonObject().apply { addProperty("availableCredits", credits.getValue(type)) })

    /** Credits bought through the gateway: "paymentId" must be a payment of "totalAmount" that it took (the store's gateway). */
    private fun BackendStandIn.Call.buyWithPayment(type: String, quantity: JsonElement?) {
        if (!backend.store.paid(json().get("paymentId")?.asString, json().get("totalAmount").asLong)) {
            return fail(402, "Payment not received")
        }
        credits[type] = credits.getValue(type) + (quantity?.asLong ?: 0)
        ok(JsonObject().apply { addProperty("message", "Recharged") })
    }

    private fun BackendStandIn.Call.buyFromWallet(userId: Int, type: String, body: JsonObject) {
        val amount = body.get("amount")?.asLong ?: 0
        val quantity = body.get("quantity")?.asLong ?: 0
        when {
            type !in credits -> fail(404, "No such credits")
            quantity <= 0 -> fail(422, "Enter a quantity")
            balance(userId) < amount -> fail(402, "Not enough money in the wallet")
            else -> {
                balances[userId] = balance(userId) - amount
                addTransaction(userId, amount.toDouble(), "debit", "Wallet", "$quantity $type credits")
                credits[type] = credits.getValue(type) + quantity
                recharges += Recharge(userId, type, quantity, amount, body.get("couponCode")?.asString)
                ok(JsonObject().apply { addProperty("message", "$quantity $type credits added") })
            }
        }
    }

    private fun BackendStandIn.Call.payFromWallet(userId: Int, body: JsonObject) {
        val amount = body.get("amount")?.asDouble ?: 0.0
        if (balance(userId) < amount) return fail(402, "Not enough money in the wallet")
        balances[userId] = balance(userId) - amount
        addTransaction(userId, amount, "debit", "Wallet", "Recharge of ${body.get("unitsRecharged")?.asLong} units")
        ok(JsonObject().apply { addProperty("message", "Paid from the wallet") })
    }

    private fun BackendStandIn.Call.createOrder(userId: Int, body: JsonObject) {
        val order = Order("order_${nextId++}", userId, body.get("amount").asLong, body.get("availableCredits").asDouble)
        orders[order.id] = order
        ok(data(JsonObject().apply {
            addProperty("orderId", order.id)
            addProperty("amount", order.amount)
        }))
    }

    /** The user's transactions from "fromDate" to "toDate" (yyyy-MM-dd), newest first, "limit" from "offset". */
    private fun BackendStandIn.Call.listTransactions(userId: Int) {
        val from = query["fromDate"]?.let(LocalDate::parse) ?: LocalDate.MIN
        val to = query["toDate"]?.let(LocalDate::parse) ?: LocalDate.MAX
        val page = transactions[userId].orEmpty().filter { it.date in from..to }.sortedByDescending { it.date }
            .drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: 20)
        ok(data(JsonObject().apply {
            add("transactionHistory", JsonArray().apply { page.forEach { add(backend.gson.toJsonTree(row(it))) } })
        }))
    }

    private fun row(t: Transaction) = mapOf(
        "transactionId" to t.id, "sourceValue" to t.source, "description" to t.description, "amount" to t.amount,
        "type" to t.type, "receiptUrl" to t.receiptUrl
    )

    fun addTransaction(userId: Int, amount: Double?, type: String, source: String, description: String,
                       receiptUrl: String? = null, date: LocalDate = LocalDate.now()) {
        transactions.getOrPut(userId) { mutableListOf() } +=
            Transaction("T${nextId++}", date, amount, type, source, description, receiptUrl)
    }

    private fun data(json: JsonObject) = JsonObject().apply { add("data", json) }
}
