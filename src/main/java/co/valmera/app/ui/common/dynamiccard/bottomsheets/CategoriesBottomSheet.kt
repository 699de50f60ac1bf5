/*
 * Shows a bottom sheet where the user picks one category from a list fetched through
 * CategoryViewModel, then submits it. onCreateView creates the view model, registers the observers
 * and then calls setupViews, which starts the fetch and wires the buttons. Fetched items fill
 * CategoriesAdapter, and a submit result that carries data reports onCategoriesCompleted and
 * dismisses the sheet. The dialog cannot be cancelled, dragged or closed by an outside touch, so
 * the close button and back key are its exits, and both go through dismissAndNotify.
 * notifyOnDismiss decides whether closing or an empty list also reports completion, while a failed
 * fetch always reports it.
 */
package co.valmera.app.ui.common.dynamiccard.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import category.CategoryViewModel
import app.binding.BottomSheetCategoriesBinding
import homecards.CategoryCallback
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryItem
import co.valmera.app.ui.base.BaseBottomSheetDialogFragmentNew
import co.valmera.app.ui.base.ResourceStatus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.Resource
import common.ViewModelFactory
import adapters.CategoriesAdapter

class CategoriesBottomSheet(
    private val deeplinkModel: DeeplinkModel?,
    private var vmFactory: ViewModelFactory,
    private val categoryCallback: CategoryCallback,
    private val filters: HashMap<String, Any>? = null
    ) : BaseBottomSheetDialogFragmentNew() {
    private lateinit var binding: BottomSheetCategoriesBinding
    private lateinit var viewModel: CategoryViewModel
    private var adapter: CategoriesAdapter? = null

    /**
     * Defaults to false, so closing, the back key and an empty fetch result report nothing to
     * categoryCallback unless setNotifyOnDismiss(true) was called.
     */
    private var notifyOnDismiss = false

    companion object

    /**
     * The flag is only read when those events happen, so it takes effect if set any time before
     * them.
     */
    fun setNotifyOnDismiss(notifyOnDismiss: Boolean) {
        this.notifyOnDismiss = notifyOnDismiss
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCategoriesBinding.inflate(inflater, container, false)
        // Scoped to this fragment and built with the supplied factory; it must exist before
        // observeViewModel and setupViews, which both use viewModel.
        viewModel = ViewModelProvider(this, vmFactory)[CategoryViewModel::class.java]
        // The observers are registered before setupViews calls fetchCategories.
        observeViewModel()
        setupViews()
        return binding.root
    }
    private fun setupViews() {
        viewModel.fetchCategories(deeplinkModel)
        binding.rvCategories.setHasFixedSize(true)
        binding.rvCategories.layoutManager = LinearLayoutManager(activity)
        // Starts empty and receives filters as given; rows arrive later through updateCategories.
        adapter = CategoriesAdapter(arrayListOf(), filters)
        binding.rvCategories.adapter = adapter

        binding.btnSubmit.setOnClickListener(::onConfirmClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) {
        // Nothing is submitted until a category is selected; the selected id is then sent with
        // null subcategories.
        if (adapter?.getSelectedCategory() == null) return
        viewModel.submitCategories(deeplinkModel, adapter?.getSelectedCategory()?.id, null)
    }

    private fun onCloseClicked(view: View) {
        this.dismissAndNotify()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this::onBackKey)
        dialog.setCanceledOnTouchOutside(false)
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * Only the back key is consumed, returning true so the dialog does no default handling; any
     * other key returns false and passes through.
     */
    private fun onBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismissAndNotify()
            return true
        }
        return false
    }

    private fun observeViewModel() {
        viewModel.getCategoriesLiveData().observe(this) {
            this.handleCategoriesState(it)
        }
        viewModel.getSubmitLiveData().observe(this) {
            this.handleSubmitState(it)
        }
    }

    private fun handleCategoriesState(resource: Resource<ArrayList<CategoryItem>>) {
        when(resource.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                val data = resource.data
                // With a null or empty list no rows are shown and the sheet stays open; completion
                // is reported only if notifyOnDismiss is set.
                if(data.isNullOrEmpty()) {
                    if(notifyOnDismiss) {
                        categoryCallback.onCategoriesCompleted()
                    }
                    return
                }
                adapter?.updateCategories(data)
            }
            // A failed fetch reports completion whatever notifyOnDismiss is, but does not dismiss
            // the sheet.
            ResourceStatus.ERROR -> {
                hideLoading()
                categoryCallback.onCategoriesCompleted()
            }
            ResourceStatus.LOADING -> {
                this.showLoading()
            }
            else -> {
            }
        }
    }

    private fun handleSubmitState(resource: Resource<String>) {
        when(resource.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                // A success whose data is null only hides loading and leaves the sheet open.
                if(resource.data != null) {
                    categoryCallback.onCategoriesCompleted()
                    dismiss()
                }
            }
            ResourceStatus.ERROR -> {
                hideLoading()
            }
            ResourceStatus.LOADING -> {
                this.showLoading()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Dismisses first, then reports completion only when notifyOnDismiss is true.
     */
    private fun dismissAndNotify() {
        dismiss()
        if(notifyOnDismiss) {
            categoryCallback.onCategoriesCompleted()
        }
    }
}
