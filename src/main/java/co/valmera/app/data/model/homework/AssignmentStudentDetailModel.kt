package co.valmera.app.data.model.homework

/** The server's answer with a homework's detail. */
class AssignmentStudentDetailModel {
    /**
     * It reads null when the answer has no homework.
     */
    var data: AssignmentStudentDetail? = null
}
