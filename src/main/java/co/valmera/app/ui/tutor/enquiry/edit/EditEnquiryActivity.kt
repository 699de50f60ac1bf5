/*
 * Shows and edits one enquiry through an injected EnquiryPresenter. onCreate parses the enquiry
 * and tutor ids from string extras and wires the buttons to presenter calls. It then asks for the
 * enquiry's activities and the batch list. The presenter answers through the EnquiryView
 * callbacks: showEnquiryActivities rebuilds the status list and activity rows, and showBatches
 * rebuilds the batch checkboxes that the add-student button later reads back through their tags.
 * The presenter is attached right after injection and is detached in onDestroy.
 */
package co.valmera.app.ui.tutor.enquiry.edit

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.enquiry.EnquiryActivity
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.enquiry.EnquiryStatus
import co.valmera.app.ui.base.BaseActivity
import enquiry.EnquiryPresenter
import enquiry.EnquiryStatusAdapter
import enquiry.EnquiryView
import javax.inject.Inject

/**
 * An enquiry: its status, its activities (tap one to mark it done), a new activity, adding the
 * enquirer as a student to the managed offline batches, and deleting the enquiry.
 */
class EditEnquiryActivity : BaseActivity(), EnquiryView {

    /**
     * Injected in onCreate before onAttach, so no presenter call may run before that point.
     */
    @Inject
    lateinit var presenter: EnquiryPresenter<EnquiryView>

    /**
     * Becomes 0 when the extra is missing or not numeric, and is sent with every presenter call
     * about this enquiry.
     */
    private var enquiryId = 0
    /**
     * Becomes -1 when absent. It goes with every enquiry call except addStudent, which takes no
     * tutor id.
     */
    private var tutorId = -1

    /**
     * Order matters: the layout must exist before any findViewById, and injection and attach must
     * come before the first presenter call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_enquiry)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // Ids are read as string extras and parsed. A missing or non-numeric value such as "abc"
        // gives the default instead of failing.
        enquiryId = intent.getStringExtra(EXTRA_ENQUIRY_ID)?.toIntOrNull() ?: 0
        tutorId = intent.getStringExtra(EXTRA_TUTOR_ID)?.toIntOrNull() ?: -1
        findViewById<RecyclerView>(R.id.rvEnquiryStatuses).layoutManager = LinearLayoutManager(this)
        // A new EnquiryActivity is built from the two fields at click time. The end time is sent
        // as typed, so it must already be in the form the presenter expects.
        findViewById<Button>(R.id.btnAddActivity).setOnClickListener {
            presenter.addActivity(enquiryId, EnquiryActivity().apply {
                type = findViewById<EditText>(R.id.etActivityType).text.toString()
                endTime = findViewById<EditText>(R.id.etActivityEndTime).text.toString()
            }, tutorId)
        }
        // Reads the batches back from the checkboxes that showBatches created.
        findViewById<Button>(R.id.btnAddStudent).setOnClickListener {
            val batches = findViewById<LinearLayout>(R.id.llBatches)
            // Each child of llBatches is a CheckBox whose tag is its BatchBaseModel, as
            // showBatches sets it. For example, with three boxes where the first and third are
            // checked, the result is those two batches in layout order.
            val chosen = (0 until batches.childCount).map { batches.getChildAt(it) as CheckBox }
                .filter { it.isChecked }.mapTo(ArrayList()) { it.tag as BatchBaseModel }
            // Name and mobile come straight from the extras and are null if the caller did not set
            // them.
            presenter.addStudent(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_MOBILE), chosen, enquiryId)
        }
        // On success the presenter is expected to call onEnquiryDeleted, which closes the screen.
        findViewById<Button>(R.id.btnDeleteEnquiry).setOnClickListener { presenter.deleteEnquiry(enquiryId, tutorId) }
        // Both loads start at once, and each result arrives on its own callback in whatever order.
        presenter.getEnquiryActivities(enquiryId, tutorId)
        presenter.getBatchList()
    }

    /**
     * Called again after each load, so every part of the screen is rebuilt rather than appended
     * to.
     */
    override fun showEnquiryActivities(response: EnquiryListActivityModel?) {
        // A null response or null status list gives an empty list, so the screen still renders.
        val statuses = response?.statuses ?: ArrayList()
        // The label shows the status whose value equals the response's current status. If none
        // matches, onStatusUpdated gets null and shows an empty name.
        onStatusUpdated(statuses.find { it.value == response?.status })
        // A fresh adapter is created on each call. Picking a status sends it to the presenter
        // together with this enquiry and tutor id.
        findViewById<RecyclerView>(R.id.rvEnquiryStatuses).adapter = EnquiryStatusAdapter(this, statuses).apply {
            setListener(object : EnquiryStatusAdapter.OnStatusClickListener {
                override fun onStatusSelected(status: EnquiryStatus) = presenter.updateEnquiryStatus(enquiryId, status, tutorId)
            })
        }
        val activities = findViewById<LinearLayout>(R.id.llActivities)
        // Clears the old rows so that a reload does not duplicate them.
        activities.removeAllViews()
        // A null response or null data leaves the list empty.
        response?.data?.forEach { activity ->
            activities.addView(TextView(this).apply {
                // The end time is parsed with SERVER_TIME_PATTERN once for the date part and once
                // for the time part. Type and status are shown as given.
                text = getString(R.string.enquiry_activity_row, activity.type,
                    presenter.formatDate(activity.endTime, SERVER_TIME_PATTERN),
                    presenter.formatTime(activity.endTime, SERVER_TIME_PATTERN), activity.status)
                // A tap sends STATUS_DONE for that activity, whatever its current status.
                setOnClickListener { presenter.updateActivity(enquiryId, activity.id, STATUS_DONE, tutorId) }
            })
        }
    }

    /**
     * Used both for the initial status and after a status change. A null status shows an empty
     * name.
     */
    override fun onStatusUpdated(status: EnquiryStatus?) {
        findViewById<TextView>(R.id.tvEnquiryStatus).text = getString(R.string.enquiry_status, status?.name.orEmpty())
    }

    /**
     * Null entries are skipped, and a null list leaves no checkboxes.
     */
    override fun showBatches(batchList: ArrayList<BatchBaseModel?>?) {
        val batches = findViewById<LinearLayout>(R.id.llBatches)
        batches.removeAllViews()
        // The tag carries the model so that the add-student button can cast it back.
        batchList?.filterNotNull()?.forEach { batches.addView(CheckBox(this).apply { text = it.name; tag = it }) }
    }

    override fun onStudentAdded() {
        findViewById<TextView>(R.id.tvStudentAdded).text = getString(R.string.student_added)
    }

    /**
     * Closing the screen is the only response to a successful delete.
     */
    override fun onEnquiryDeleted() = finish()

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaches before super so that the presenter stops calling into this view first.
     */
    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /**
         * All extras here are read with getStringExtra, so callers must put them as String values.
         */
        const val EXTRA_ENQUIRY_ID = "enquiryId"
        /** The tutor whose enquiry a caretaker opens. */
        const val EXTRA_TUTOR_ID = "ENQUIRY_CARETAKER_TUTOR_ID"
        const val EXTRA_NAME = "name"
        const val EXTRA_MOBILE = "mobile"
        /** How the server writes an activity's end time (the app sends it so). */
        const val SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        /**
         * The status value sent when a tapped activity is marked as done.
         */
        const val STATUS_DONE = "done"
    }
}
