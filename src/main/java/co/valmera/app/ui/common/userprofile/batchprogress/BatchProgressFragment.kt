/*
 * Lists a student's progress in each batch and lets the user act on each batch. Two presenters
 * share the work: presenter loads progress and handles requests, removal and status changes, while
 * batchCodePresenter handles joining by code. Both attach in onViewCreated and detach in
 * onDestroyView. The adapter reports row taps and option taps back here, and each successful
 * change reloads the full progress list.
 */
package co.valmera.app.ui.common.userprofile.batchprogress

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.batch.mvp.BatchProgressPresenterContract
import app.batch.mvp.BatchProgressView
import app.batch.ui.BatchPresenter
import app.batch.ui.BatchProgressAdapter
import app.batch.ui.BatchView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import co.valmera.app.utils.AppConstants
import data.DataManager
import javax.inject.Inject

/**
 * A student's batches in their profile: the progress in each, the manage options (remove, active)
 * for one who may manage, and joining a batch by its code or requesting it for the student.
 */
class BatchProgressFragment : BaseFragment(), BatchView, BatchProgressView, BatchProgressAdapter.Listener {

    @Inject
    lateinit var presenter: BatchPresenter<BatchView>

    @Inject
    lateinit var batchCodePresenter: BatchProgressPresenterContract<BatchProgressView>

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var adapter: BatchProgressAdapter

    /**
     * Read from the arguments on every access; a missing or non-numeric studentId throws.
     */
    private val studentId: Int
        get() = requireArguments().getString(EXTRA_STUDENT_ID)!!.toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_batch_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityComponent().inject(this)
        presenter.onAttach(this)
        batchCodePresenter.onAttach(this)
        // The adapter's permission flag is true only when the stored batch permission equals the
        // YES value.
        adapter = BatchProgressAdapter(false, dataManager.getBatchFullPermission() == AppConstants.AttendanceStatus.YES.value)
        adapter.setListener(this)
        view.findViewById<RecyclerView>(R.id.rvBatchProgress).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val code = view.findViewById<EditText>(R.id.etBatchCode)
        view.findViewById<Button>(R.id.btnJoinBatch).setOnClickListener {
            // Joining goes through batchCodePresenter with the raw field text, while a request
            // goes through presenter with the student id.
            batchCodePresenter.loadBatchProgress(code.text.toString())
        }
        view.findViewById<Button>(R.id.btnRequestBatch).setOnClickListener {
            presenter.requestBatch(code.text.toString(), studentId)
        }
        loadProgress()
    }

    private fun loadProgress() = presenter.loadBatchProgress(studentId, ALL_BATCHES)

    override fun showBatchProgress(list: ArrayList<BatchProgressModel>) {
        // Hides the empty-state text that an earlier empty result may have shown.
        requireView().findViewById<View>(R.id.tvEmptyProgress).visibility = View.GONE
        adapter.setItems(list)
    }

    override fun showEmptyProgress() {
        requireView().findViewById<View>(R.id.tvEmptyProgress).visibility = View.VISIBLE
        // Clears old rows so an empty result leaves no stale ones behind.
        adapter.setItems(ArrayList())
    }

    override fun showStudentRemoved() = loadProgress()

    override fun showStudentActiveUpdated() = loadProgress()

    // The batch list and adding a student belong to the batch's students screen.
    override fun showBatches(list: ArrayList<BatchBaseModel>) {}

    override fun showStudentAdded() {}

    override fun onBatchRequestResult(message: String?) {
        // A null message means success: the joined_batch text shows and the list reloads. Any
        // other message is shown as is, with no reload.
        requireView().findViewById<TextView>(R.id.tvJoinResult).text = message ?: getString(R.string.joined_batch)
        if (message == null) loadProgress()
    }

    override fun onBatchClick(hasPermission: Boolean, batchCode: String?) {
        // Without permission only a toast shows; with it, the batch code, possibly null, opens the
        // details screen.
        if (hasPermission)
            startActivity(Intent(requireContext(), BatchDetailsActivity::class.java).putExtra(BatchDetailsActivity.EXTRA_BATCH_CODE, batchCode))
        else
            showToast(getString(R.string.you_dont_have_permission))
    }

    override fun onOptionsClick(batchId: Int, batchCode: String?, isActive: Int?, createdDate: String?) {
        // The second item's label follows the current status: YES offers mark_inactive, and
        // anything else, null included, offers mark_active.
        val toggle = if (isActive == AppConstants.AttendanceStatus.YES.value) R.string.mark_inactive else R.string.mark_active
        // The item index becomes the action type: 0 is the first item, remove, which matches
        // ACTION_REMOVE, and 1 is the status toggle.
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.remove_from_batch), getString(toggle))) { _, which ->
                onStudentBatchAction(studentId, batchCode, which, isActive?.toString())
            }
            .show()
    }

    override fun onStudentBatchAction(studentId: Int, batchCode: String?, actionType: Int, earlierStatus: String?) {
        // Any action other than ACTION_REMOVE updates the status, passing the earlier status back
        // as an Int, or NO when it is null. Example: an active batch passes the YES value as
        // earlierStatus.
        if (actionType == ACTION_REMOVE)
            presenter.removeStudentFromBatch(studentId, batchCode)
        else
            presenter.updateStudentStatus(studentId, batchCode, earlierStatus?.toInt() ?: AppConstants.AttendanceStatus.NO.value)
    }

    // Rows here are not selectable.
    override fun onSelectionChanged(isNotEmpty: Boolean, type: String?) {}

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroyView() {
        presenter.onDetach()
        batchCodePresenter.onDetach()
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_STUDENT_ID = "studentId"
        private const val ALL_BATCHES = 0
        /**
         * Must match the index of remove_from_batch in the options dialog.
         */
        private const val ACTION_REMOVE = 0
    }
}
