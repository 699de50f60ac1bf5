package co.valmera.app.data.model.payments.transactions

/** A student's fee installments by status, as the backend answers them. */
class StudentInstallmentsModel {
    var data: Installments? = null

    /**
     * Each list reads null, not empty, when its status has none.
     */
    class Installments {
        var unpaid: ArrayList<FeeTransaction>? = null
        var upcoming: ArrayList<FeeTransaction>? = null
        var paid: ArrayList<FeeTransaction>? = null
    }
}
