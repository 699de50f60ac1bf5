/*
 * Presenter contract for the assignment screen: load one homework's details, submit it with
 * attachments to add and delete, update its attachments, and read the selected homework id.
 */
package app.homework

import co.valmera.app.data.model.notices.history.Attachment
import mvp.MvpPresenter2

interface AssignmentPresenter<V : AssignmentView> : MvpPresenter2<V> {

    fun loadHomeworkDetails(homeworkId: Int)

    fun submitHomework(
        homeworkId: Int,
        attachments: java.util.ArrayList<Attachment>?,
        attachmentsDelete: java.util.ArrayList<Attachment>?
    )

    fun updateAttachments(
        homeworkId: Int,
        attachments: java.util.ArrayList<Attachment>?
    )

    fun getHomeworkId(): Int
}
