package batch

import mvp.MvpView

interface BatchTimingView : MvpView {
    /**
     * Counts come as a total and a current page number.
     */
    fun showPageCounts(totalPages: Int, currentPage: Int)
    /**
     * resetDates tells the view to rebuild its date strip; counts may be -1 when the server sent
     * none.
     */
    fun updateTimingList(resetDates: Boolean, studentCount: Int?, studentInBatch: Int?)
    /**
     * error is true when the load failed, in which case both counts are -1.
     */
    fun updateStudentCounts(studentCount: Int?, studentInBatch: Int?, error: Boolean?)
    /**
     * A tap on the class at [position] of the timings list, when its attendance can be taken.
     */
    fun onTimingClick(position: Int, isOneTimeClass: Boolean?)
}
