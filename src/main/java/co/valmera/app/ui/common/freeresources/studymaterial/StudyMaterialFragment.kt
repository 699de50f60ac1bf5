/*
 * Shows the study-material tags as a list of TextViews. When the arguments carry
 * PARAM_YOUTUBE_KEY, it also shows the message returned for that resource's status. Observers are
 * set up on every view creation, but the loads run only once per view model, guarded by its
 * firstLoad flag, so a recreated view re-renders from the LiveData without fetching again.
 */
package co.valmera.app.ui.common.freeresources.studymaterial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.studymaterial.StudyMaterialViewModel
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import data.DataManager
import javax.inject.Inject

/**
 * The study material: its tags (folders), and the status of a free video resource when one is
 * asked for (PARAM_YOUTUBE_KEY).
 */
class StudyMaterialFragment : BaseFragment() {

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var viewModel: StudyMaterialViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_study_material, container, false)

    override fun onViewCreated(view: View) {
        // Injection happens first so that dataManager is set before the resource status is
        // requested below.
        activityComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(StudyMaterialViewModel::class.java)
        viewModel.getTags().observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> showLoading()
                ResourceStatus.ERROR -> hideLoading()
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    // The tags are kept on the view model so they outlive this view.
                    viewModel.tagList = it.data
                    val tags = view.findViewById<LinearLayout>(R.id.llTags)
                    // The rows are cleared first so that a repeated success does not duplicate
                    // them.
                    tags.removeAllViews()
                    it.data?.forEach { tag -> tags.addView(TextView(requireContext()).apply { text = tag.name }) }
                }
            }
        }
        viewModel.getResourceStatus().observe(viewLifecycleOwner) {
            // Only a success updates the status text; loading and errors leave the previous text
            // in place.
            if (it.status == ResourceStatus.SUCCESS) view.findViewById<TextView>(R.id.tvResourceStatus).text = it.data?.message
        }
        if (viewModel.firstLoad) {
            viewModel.firstLoad = false
            viewModel.loadTags()
            // The status request sends the key together with the logged-in org's id.
            arguments?.getString("PARAM_YOUTUBE_KEY")?.let { viewModel.loadResourceStatus(it, dataManager.getLoggedInOrgId()) }
        }
    }
}
