package co.valmera.app.data.model.payments

/** The backend's answer with a tutor's bank details. */
class TutorBankDetailsModel {
    /**
     * It reads null when the answer has no details. Each field may be null as well.
     */
    var data: TutorBankDetails? = null

    /** The account that a tutor's fees are paid into. */
    class TutorBankDetails {
        var accountHolderName: String? = null
        var accountNumber: String? = null
        var ifscCode: String? = null
        var bankName: String? = null
    }
}
