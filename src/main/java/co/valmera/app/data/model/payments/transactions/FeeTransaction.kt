package co.valmera.app.data.model.payments.transactions

/** One fee installment of a student: its amount after discount, due or receipt date and flags. */
class FeeTransaction {
    var transactionName: String? = null
    var discountedAmount: Double = 0.0
    /**
     * The flags are nullable Ints, so a missing flag reads null rather than 0.
     */
    var isActive: Int? = null
    var ezEMIActive: Int? = null
    var dueDate: String? = null
    var receiptDate: String? = null
}
