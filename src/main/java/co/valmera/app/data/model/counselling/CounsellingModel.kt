package co.valmera.app.data.model.counselling

/** The counselling that the user's organisation offers. */
class CounsellingModel {
    /**
     * Both read null when the answer leaves them out.
     */
    var title: String? = null
    var description: String? = null
}
