package co.valmera.app.data.model.homework

import co.valmera.app.data.model.notices.history.Attachment

/** A homework as a student sees it, with what they have submitted. */
class AssignmentStudentDetail {
    var homeworkId: Int = 0
    var title: String? = null
    var description: String? = null
    /**
     * It reads false when absent. attachments reads null, not empty, when none are sent.
     */
    var isSubmitted: Boolean = false
    var attachments: ArrayList<Attachment>? = null
}
