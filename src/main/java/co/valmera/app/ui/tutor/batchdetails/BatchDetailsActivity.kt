/*
 * Shows one batch, found by the batch-code extra. onCreate injects and attaches the presenter. On
 * first creation it adds the student and notice-history fragments and hands both the activity's
 * own extras. It then asks the presenter for the tab settings and the batch detail. When a video
 * id is given and resources are enabled, it also asks for the resource status. The presenter
 * answers through the BatchDetailView callbacks, and each one writes into a TextView. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package co.valmera.app.ui.tutor.batchdetails

import android.os.Bundle
import android.widget.TextView
import app.batch.detail.BatchDetailPresenter
import app.batch.detail.BatchDetailView
import co.lynde.xzgat.R
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment
import javax.inject.Inject

/**
 * A batch (its code in PARAM_BATCH_CODE): its detail, its tabs in their order, the status of the
 * video it is opened for (when the organisation has resources), its students and its notice history.
 */
class BatchDetailsActivity : BaseActivity(), BatchDetailView {

    @Inject
    lateinit var presenter: BatchDetailPresenter<BatchDetailView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_details)
        // Injection comes before onAttach because presenter is lateinit and would throw if read
        // before it is injected.
        activityComponent().inject(this)
        presenter.onAttach(this)
        // The !! throws if the batch-code extra is missing, so every caller must put it.
        val batchCode = intent.getStringExtra(EXTRA_BATCH_CODE)!!
        // This runs only on first creation: after recreation the fragment manager restores both
        // fragments, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flBatchStudents, BatchStudentFragment().apply { arguments = intent.extras })
                .add(R.id.flNoticeHistory, AnnouncementHistoryFragment().apply { arguments = intent.extras })
                .commit()
        }
        // Both requests start right away, and their results come back through showTabSettings and
        // showBatchDetail in whatever order they arrive.
        presenter.loadBatchTabSettings(batchCode)
        presenter.loadBatchDetail(batchCode)
        val videoId = intent.getStringExtra(EXTRA_YOUTUBE_VIDEO_ID)
        // A missing video id or a disabled resources feature skips the status request, and
        // tvResourceStatus then keeps its layout text.
        if (videoId != null && presenter.isResourcesFeatureEnabled())
            presenter.loadResourceStatus(videoId, batchCode)
    }

    override fun showTabSettings(settings: BatchTabsOrderSettings) {
        // Tab names are joined with " · "; null tabs set the text to null, which a TextView shows
        // as empty.
        findViewById<TextView>(R.id.tvTabs).text = settings.tabs?.joinToString(" · ")
    }

    override fun showBatchDetail(batchDetail: BatchList) {
        findViewById<TextView>(R.id.tvBatchName).text = batchDetail.name
        findViewById<TextView>(R.id.tvCourseName).text = batchDetail.courseName
        findViewById<TextView>(R.id.tvStudentCount).text = getString(R.string.students_count, batchDetail.studentCount)
    }

    override fun showResourceStatus(resource: ResourceStatusResponseModel) {
        findViewById<TextView>(R.id.tvResourceStatus).text = getString(R.string.resource_status, resource.youtubeKey, resource.message)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detach comes before super so the presenter stops addressing the view while the activity is
     * still intact.
     */
    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /**
         * This is the same key as the notice-history fragment's argument, so the activity's extras
         * work directly as that fragment's arguments; BatchStudentFragment reads this key too.
         */
        const val EXTRA_BATCH_CODE = AnnouncementHistoryFragment.PARAM_BATCH_CODE
        const val EXTRA_YOUTUBE_VIDEO_ID = "youtubeVideoId"
    }
}
