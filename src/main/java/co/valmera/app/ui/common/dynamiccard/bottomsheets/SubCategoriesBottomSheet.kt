/*
 * Reuses the categories layout so the user can pick several subcategories, shown as wrapping rows,
 * and submit them through CategoryViewModel. onCreateView creates the view model, registers the
 * observers and then calls setupViews. setupViews retitles the sheet, shows the subheader and
 * starts fetchCategories. Fetched items go to SubCategoriesAdapter together with the view model's
 * preselected subcategories. A submit result that carries data dismisses the sheet and then
 * reports onCategoriesCompleted. Apart from being non-draggable, the dialog keeps its default
 * cancel behaviour, and closing never reports to categoryCallback.
 */
package co.valmera.app.ui.common.dynamiccard.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import category.CategoryViewModel
import app.binding.BottomSheetCategoriesBinding
import homecards.CategoryCallback
import co.lynde.xzgat.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryItem
import co.valmera.app.ui.base.BaseBottomSheetDialogFragmentNew
import co.valmera.app.ui.base.ResourceStatus
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.Resource
import common.ViewModelFactory
import adapters.SubCategoriesAdapter

class SubCategoriesBottomSheet(
    private val deeplinkModel: DeeplinkModel?,
    private var vmFactory: ViewModelFactory,
    private val categoryCallback: CategoryCallback
    ) : BaseBottomSheetDialogFragmentNew() {
    private lateinit var binding: BottomSheetCategoriesBinding
    private lateinit var viewModel: CategoryViewModel
    private var adapter: SubCategoriesAdapter? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCategoriesBinding.inflate(inflater, container, false)
        // Scoped to this fragment with the supplied factory; it must exist before observeViewModel
        // and setupViews use it.
        viewModel = ViewModelProvider(this, vmFactory)[CategoryViewModel::class.java]
        observeViewModel()
        setupViews()
        return binding.root
    }
    private fun setupViews() {
        viewModel.fetchCategories(deeplinkModel)
        binding.tvTitle.text = getString(R.string.choose_your_subject)
        binding.subHeader.isVisible = true
        // Adds the _12sdp dimension as padding on all four sides; this is skipped when there is no
        // context.
        context?.resources?.getDimensionPixelSize(R.dimen._12sdp)?.let {
            binding.rvCategories.setPadding(it, it, it, it)
        }
        // Items flow in a row from the start edge and wrap onto new lines when the width runs out,
        // instead of stacking one per line.
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvCategories.layoutManager = flexboxLayoutManager
        // Starts empty and is filled by updateSubCategories when the fetch succeeds.
        adapter = SubCategoriesAdapter(arrayListOf())
        binding.rvCategories.adapter = adapter

        binding.btnSubmit.setOnClickListener(::onConfirmClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) {
        // Submits the adapter's current selection with a null category id, whatever the size of
        // the selection.
        viewModel.submitCategories(deeplinkModel, null, adapter?.getSelectedSubCategories())
    }

    private fun onCloseClicked(view: View) {
        // Closes the sheet without calling categoryCallback.
        dismiss()
    }

    /**
     * Only dragging is turned off and the sheet opens expanded; back and outside touch keep the
     * dialog's defaults and do not call categoryCallback.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    private fun observeViewModel() {
        viewModel.getCategoriesLiveData().observe(this) {
            handleCategoriesState(it)
        }
        viewModel.getSubmitLiveData().observe(this) {
            handleSubmitState(it)
        }
    }

    private fun handleCategoriesState(resource: Resource<ArrayList<CategoryItem>>) {
        when(resource.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                val categories = resource.data
                // Null data leaves the adapter untouched; an empty list is passed on as is. The
                // preselection is read from the view model on each success.
                categories?.let {
                    adapter?.updateSubCategories(it, viewModel.getPreselectedSubCategories())
                }
            }
            // A failure only hides loading, and the sheet stays open with its current rows.
            ResourceStatus.ERROR -> {
                hideLoading()
            }
            ResourceStatus.LOADING -> {
                showLoading()
            }
            else -> {}
        }
    }

    private fun handleSubmitState(resource: Resource<String>) {
        when(resource.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                // A success with null data leaves the sheet open; otherwise the sheet is dismissed
                // before completion is reported.
                if(resource.data != null) {
                    dismiss()
                    categoryCallback.onCategoriesCompleted()
                }
            }
            ResourceStatus.ERROR -> {
                hideLoading()
            }
            ResourceStatus.LOADING -> {
                showLoading()
            }
            else -> {}
        }
    }
}
