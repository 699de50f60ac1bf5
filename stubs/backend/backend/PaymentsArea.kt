package backend

import com.google.gson.JsonObject
import java.time.Instant

/**
 * The backend's fee settings of each tutor (a new tutor's are the defaults), the bank account
 * that each tutor's fees are paid into, and each student's fee installments.
 */
class PaymentsArea(private val backend: BackendStandIn) {

    class FeeSettings(var onlinePayment: Int = 0, var reminderDays: Int = 3)

    class BankDetails(val accountHolderName: String, val accountNumber: String, val ifscCode: String, val bankName: String)

    /** A fee installment: paid once it has a receipt date, else unpaid from its due date on and upcoming before it. */
    class Installment(val name: String, val amount: Double, val dueDate: String, var receiptDate: String? = null, val active: Boolean = true)

    /** By tutor id. */
    val feeSettings = mutableMapOf<Int, FeeSettings>()
    val bankDetails = mutableMapOf<Int, BankDetails>()

    /** By student id. */
    val installments = mutableMapOf<Int, MutableList<Installment>>()

    init {
        backend.route("GET", "fees/settings") {
            val user = userId ?: return@route fail(401, "Log in again")
            ok(backend.gson.toJsonTree(feeSettings.getOrPut(user) { FeeSettings() }))
        }
        backend.route("GET", "tutors/bank-details") {
            val user = userId ?: return@route fail(401, "Log in again")
            val details = bankDetails[user] ?: return@route fail(404, "Add your bank details first")
            ok(JsonObject().apply { add("data", backend.gson.toJsonTree(details)) })
        }
        backend.route("GET", "students/{studentId}/installments") {
            userId ?: return@route fail(401, "Log in again")
            val (paid, open) = installments[int("studentId")].orEmpty().partition { it.receiptDate != null }
            val (unpaid, upcoming) = open.partition { !Instant.parse(it.dueDate).isAfter(Instant.now()) }
            val byStatus = mapOf("unpaid" to unpaid, "upcoming" to upcoming, "paid" to paid).mapValues { (_, list) ->
                list.map { mapOf("transactionName" to it.name, "discountedAmount" to it.amount, "isActive" to if (it.active) 1 else 0,
                    "dueDate" to it.dueDate, "receiptDate" to it.receiptDate) }
            }
            ok(JsonObject().apply { add("data", backend.gson.toJsonTree(byStatus)) })
        }
    }
}
