/*
 * Shows dashboard data supplied by an injected DashboardPresenter. onViewCreated injects and
 * attaches the presenter and builds the test list adapter. It then starts two fetches: the
 * dashboard summary, and the batch tests for the batchCode argument. The presenter answers through
 * showDashboard and showRennoLix. Because every callback touches the view, the presenter lives
 * from onViewCreated to onDestroyView.
 */
package co.valmera.app.ui.tutor.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rennolix.BatchTestAdapter
import app.rennolix.DashboardPresenter
import app.rennolix.DashboardView
import co.lynde.xzgat.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.data.model.student.dashboard.StudentDashboard
import co.valmera.app.ui.base.BaseFragment
import javax.inject.Inject

/**
 * The dashboard of the student the user looks at (or their own): how they do in tests, and the
 * tests of a batch (the batchCode argument) with their marks.
 */
class DashboardFragment : BaseFragment(), DashboardView {

    /**
     * Injected in onViewCreated, since the fragment has no earlier injection point.
     */
    @Inject
    lateinit var presenter: DashboardPresenter<DashboardView>

    /**
     * Set in onViewCreated before either fetch starts, so showRennoLix can rely on it.
     */
    private lateinit var adapter: BatchTestAdapter

    /**
     * Only inflates the layout; all setup happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    /**
     * Order matters: inject, attach, build the adapter and list, and only then fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // The adapter starts empty and also receives the presenter.
        adapter = BatchTestAdapter(ArrayList(), requireContext(), presenter)
        val list = view.findViewById<RecyclerView>(R.id.rv_batch_tests)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The summary reply comes back through showDashboard.
        presenter.fetchDashboard()
        // A missing argument passes null as the batch code.
        presenter.fetchRennoLix(arguments?.getString(ARG_BATCH_CODE))
    }

    override fun showDashboard(studentDashboard: StudentDashboard?) {
        // A null dashboard sets the text to null and clears it.
        requireView().findViewById<TextView>(R.id.tv_dashboard).text = studentDashboard?.let {
            // Formats attempted tests, total tests and the average percentage into
            // dashboard_summary.
            getString(R.string.dashboard_summary, it.attemptedTests, it.totalTests, it.averagePercentage)
        }
    }

    /**
     * Hands the list, which may be null, to the adapter's replaceTests.
     */
    override fun showRennoLix(testsList: ArrayList<StudentBatchTest?>?) = adapter.replaceTests(testsList)

    /**
     * Retries are delegated to the presenter.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaches with the view so that no callback reaches a view that is gone.
     */
    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    companion object {
        /**
         * Read with getString, so the caller must supply it as a String.
         */
        const val ARG_BATCH_CODE = "batchCode"
    }
}
