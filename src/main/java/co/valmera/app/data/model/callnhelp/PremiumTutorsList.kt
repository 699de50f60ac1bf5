package co.valmera.app.data.model.callnhelp

/**
 * The premium tutors whose numbers a callback can be asked on.
 */
class PremiumTutorsList(val tutorsList: List<PremiumTutor>? = null) {

    /**
     * tutorsList itself may be null, so check it before listing the numbers.
     */
    class PremiumTutor(val mobile: String = "")
}
