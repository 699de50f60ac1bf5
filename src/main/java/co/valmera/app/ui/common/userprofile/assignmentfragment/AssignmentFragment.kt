/*
 * Shows a homework with its handed-in files and sends changes through the presenter. attachments
 * holds the server's files, removed holds the ones tapped for removal, and rows holds their labels
 * at the same positions, so a tap's index picks the attachment. Submit sends the typed link and
 * the removed files; Update sends the whole new list. setSubmitted reloads the homework, and each
 * load resets the lists and the link field.
 */
package co.valmera.app.ui.common.userprofile.assignmentfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homework.AssignmentDetailPresenter
import app.homework.AssignmentView
import co.lynde.xzgat.R
import co.valmera.app.data.model.homework.AssignmentStudentDetail
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.common.utils.TextRowAdapter
import javax.inject.Inject

/**
 * A homework and the files the student has handed in for it. A file link typed in is added when
 * the homework is submitted; a tap on a handed-in file marks it to be removed by that submit.
 * Updating the attachments replaces them with the kept files and the new one.
 */
class AssignmentFragment : BaseFragment(), AssignmentView {

    @Inject
    lateinit var presenter: AssignmentDetailPresenter<AssignmentView>

    /**
     * Files as last loaded; only showHomeworkDetail replaces them.
     */
    private val attachments = ArrayList<Attachment>()
    private val removed = ArrayList<Attachment>()
    private val rows = ArrayList<CharSequence>()
    /**
     * The adapter keeps this rows list, so showAttachments must change it in place rather than
     * replace it.
     */
    private val adapter = TextRowAdapter(rows, { toggleRemoved(attachments[it]) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assignment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityComponent().inject(this)
        presenter.onAttach(this)
        val list = view.findViewById<RecyclerView>(R.id.rv_attachments)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<Button>(R.id.b_submit).setOnClickListener {
            // removed is copied so that later taps don't change the list handed to the presenter.
            presenter.submitHomework(presenter.getHomeworkId(), newAttachments(), ArrayList(removed))
        }
        view.findViewById<Button>(R.id.b_update_attachments).setOnClickListener {
            // Example: attachments [a, b, c] with removed [b] and link x give [a, c, x]; an empty
            // link adds nothing.
            presenter.updateAttachments(presenter.getHomeworkId(), ArrayList(attachments - removed.toSet() + newAttachments()))
        }
        presenter.loadHomeworkDetails(presenter.getHomeworkId())
    }

    private fun newAttachments(): ArrayList<Attachment> {
        val url = requireView().findViewById<EditText>(R.id.et_attachment_url).text.toString().trim()
        // A blank or whitespace-only field gives an empty list; otherwise it gives a single
        // attachment named by the presenter's getFileName.
        return if (url.isEmpty()) ArrayList() else arrayListOf(Attachment(url, presenter.getFileName(url)))
    }

    private fun toggleRemoved(attachment: Attachment) {
        // remove returns false when the file is not marked, so one tap marks it and the next
        // unmarks it.
        if (!removed.remove(attachment)) removed.add(attachment)
        showAttachments()
    }

    private fun showAttachments() {
        rows.clear()
        attachments.forEach { rows.add(if (it in removed) getString(R.string.to_be_removed, it.fileName) else it.fileName.orEmpty()) }
        adapter.notifyDataSetChanged()
    }

    override fun showHomeworkDetail(homeworkDetail: AssignmentStudentDetail) {
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_title).text = homeworkDetail.title
        view.findViewById<TextView>(R.id.tv_description).text = homeworkDetail.description
        view.findViewById<TextView>(R.id.tv_status).setText(if (homeworkDetail.isSubmitted) R.string.submitted else R.string.not_submitted)
        // Clearing the link after each load keeps a submitted link from being sent again.
        view.findViewById<EditText>(R.id.et_attachment_url).setText("")
        attachments.clear()
        homeworkDetail.attachments?.let { attachments.addAll(it) }
        removed.clear()
        showAttachments()
    }

    /** The homework is saved: it is shown again as the server now has it. */
    override fun setSubmitted(homeworkSubmitted: Boolean) = presenter.loadHomeworkDetails(presenter.getHomeworkId())

    /**
     * Only the status line reports the failure; the lists stay as they were.
     */
    override fun showDataError() = requireView().findViewById<TextView>(R.id.tv_status).setText(R.string.homework_not_saved)

    override fun showMessage(message: String?) = showToast(message.orEmpty())

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
