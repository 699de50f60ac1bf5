package co.valmera.app.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mvp.MvpView

/**
 * The base of the bottom sheets: their progress shows on the screen that holds them.
 */
open class BaseBottomSheetDialogFragmentNew : BottomSheetDialogFragment() {

    /**
     * Does nothing when the sheet is detached or its host is not an MvpView.
     */
    fun showLoading() {
        (activity as? MvpView)?.showLoading()
    }

    fun hideLoading() {
        (activity as? MvpView)?.hideLoading()
    }
}
