package backend

import com.google.gson.JsonObject

/**
 * The backend's fee settings of each tutor (a new tutor's are the defaults) and the bank account
 * that each tutor's fees are paid into.
 */
class PaymentsArea(private val backend: BackendStandIn) {

    class FeeSettings(var onlinePayment: Int = 0, var reminderDays: Int = 3)

    class BankDetails(val accountHolderName: String, val accountNumber: String, val ifscCode: String, val bankName: String)

    /** By tutor id. */
    val feeSettings = mutableMapOf<Int, FeeSettings>()
    val bankDetails = mutableMapOf<Int, BankDetails>()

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
    }
}
