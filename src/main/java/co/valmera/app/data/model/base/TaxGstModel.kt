package co.valmera.app.data.model.base

/** A GST/tax option that a course's price can carry. */
class TaxGstModel {
    var name: String? = null
    /**
     * Stays 0 when the answer omits it.
     */
    var percentage: Float = 0F
}
