package co.valmera.app.data.model.base

/** The GST/tax options the organisation offers. */
class TaxGstResponseModel {
    var data: Data? = null

    class Data {
        /**
         * Null when the answer has no options.
         */
        var gstOptionValue: ArrayList<TaxGstModel>? = null
    }
}
