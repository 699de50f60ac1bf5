package co.valmera.app.data.model.student.dashboard

/** The server's answer with a batch's tests. */
class StudentBatchTestModel {
    /**
     * Both the list and its entries may be null.
     */
    private var tests: ArrayList<StudentBatchTest?>? = null

    fun getTestsList() = tests
}
