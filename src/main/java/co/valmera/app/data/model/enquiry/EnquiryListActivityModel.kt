package co.valmera.app.data.model.enquiry

/** An enquiry's activities, its status and the statuses it can take. */
class EnquiryListActivityModel {
    var data: ArrayList<EnquiryActivity>? = null
    /** The value of the enquiry's status. */
    var status: String? = null
    /**
     * status holds the value of one of these entries, not its name.
     */
    var statuses: ArrayList<EnquiryStatus>? = null
}
