/*
 * Adds a student to chosen batches. onViewCreated attaches the presenter, wires the add button and
 * requests the batch list. The list returns through showBatches as one checkbox per batch, ticked
 * when its code equals the batch code in the arguments. The button collects the ticked batches
 * from the checkbox tags and sends them with the typed name, mobile and email. showStudentAdded
 * then shows a confirmation. The presenter is attached in onViewCreated and detached in
 * onDestroyView, so it follows the view's lifetime.
 */
package co.valmera.app.ui.tutor.batchdetails.students

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.batch.ui.BatchPresenter
import app.batch.ui.BatchView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import javax.inject.Inject

/**
 * A batch's students: adds a student to the batches that the user manages (this batch ticked).
 */
class BatchStudentFragment : BaseFragment(), BatchView {

    @Inject
    lateinit var presenter: BatchPresenter<BatchView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_batch_student, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before onAttach because presenter is lateinit.
        activityComponent().inject(this)
        presenter.onAttach(this)
        val name = view.findViewById<EditText>(R.id.etStudentName)
        val mobile = view.findViewById<EditText>(R.id.etStudentMobile)
        val email = view.findViewById<EditText>(R.id.etStudentEmail)
        val batches = view.findViewById<LinearLayout>(R.id.llBatches)
        view.findViewById<Button>(R.id.btnAddStudent).setOnClickListener {
            // Every child of llBatches must be a CheckBox tagged with a BatchBaseModel, as
            // showBatches builds them; any other child would fail these casts.
            val chosen = (0 until batches.childCount).map { batches.getChildAt(it) as CheckBox }
                .filter { it.isChecked }.mapTo(ArrayList()) { it.tag as BatchBaseModel }
            // Fields are sent exactly as typed with no checks here, and an empty selection is sent
            // as an empty list.
            presenter.addStudentToBatches(name.text.toString(), mobile.text.toString(), chosen, email.text.toString())
        }
        // The result arrives in showBatches.
        presenter.loadBatchList()
    }

    override fun showBatches(list: ArrayList<BatchBaseModel>) {
        val batches = requireView().findViewById<LinearLayout>(R.id.llBatches)
        // Clearing first makes a repeated load replace the checkboxes rather than append to them.
        batches.removeAllViews()
        list.forEach {
            batches.addView(CheckBox(requireContext()).apply {
                text = it.name
                tag = it
                // The comparison uses the argument key shared with BatchDetailsActivity's extras.
                // With no argument, only a batch whose code is also null gets ticked.
                isChecked = it.batchCode == arguments?.getString(BatchDetailsActivity.EXTRA_BATCH_CODE)
            })
        }
    }

    override fun showStudentAdded() {
        // Only the confirmation text changes; the form fields keep what was typed.
        requireView().findViewById<TextView>(R.id.tvStudentAdded).text = getString(R.string.student_added)
    }

    // A student's progress and their removal belong to the student's profile.
    override fun showBatchProgress(list: ArrayList<BatchProgressModel>) {}

    override fun showEmptyProgress() {}

    override fun showStudentRemoved() {}

    override fun showStudentActiveUpdated() {}

    /**
     * Retry is handed to the presenter unchanged.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaching with the view matches the attach in onViewCreated, so a recreated view attaches
     * again.
     */
    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
