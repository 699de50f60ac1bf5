/*
 * Gson models for the wallet's answers: a page of transactions, the balance, and a recharge
 * order's status. Each response extends BaseResponseModel and takes its payload from the JSON
 * "data" key.
 */
package co.valmera.app.data.model.wallet

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/** One movement of the wallet: money in ("credit") or out. */
class TransactionHistory {
    @SerializedName("transactionId")
    val transactionId: String? = null

    @SerializedName("sourceValue")
    val sourceValue: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("amount")
    val amount: Double? = null

    @SerializedName("receiptUrl")
    val receiptUrl: String? = null

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("type")
    val type: String? = null
}

/** A page of the wallet's transactions. */
class WalletTransactionsResponseModel : BaseResponseModel() {
    /**
     * Starts as an empty Data, so it is not null when the JSON has no data key; transactionHistory
     * inside it may still be null.
     */
    @SerializedName("data")
    val data: Data = Data()

    class Data {
        @SerializedName("transactionHistory")
        val transactionHistory: ArrayList<TransactionHistory>? = null
    }
}

/**
 * The balance sits in its own object under the response's data key, so a caller reaches it through
 * two nullable levels.
 */
class WalletBalanceModel {
    @SerializedName("balance")
    val balance: Double? = null
}

class WalletBalanceResponseModel : BaseResponseModel() {
    @SerializedName("data")
    val walletBalanceModel: WalletBalanceModel? = null
}

/** Where a wallet recharge order stands: pending until it is paid. */
class WalletOrderStatus {
    @SerializedName("status")
    val status: String? = null
}

class WalletOrderStatusResponseModel : BaseResponseModel() {
    @SerializedName("data")
    val data: WalletOrderStatus? = null
}
