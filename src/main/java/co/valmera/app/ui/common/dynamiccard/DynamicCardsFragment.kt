/*
 * Shows a bottom sheet that asks for a category or for subcategories, then marks completion in its
 * status text. When the view is first created, paramOne from the arguments chooses
 * CategoriesBottomSheet if it is absent and SubCategoriesBottomSheet otherwise. Both sheets get
 * the view model factory and this fragment, which they call back through onCategoriesCompleted.
 */
package co.valmera.app.ui.common.dynamiccard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.common.dynamiccard.bottomsheets.CategoriesBottomSheet
import co.valmera.app.ui.common.dynamiccard.bottomsheets.SubCategoriesBottomSheet
import homecards.CategoryCallback

/**
 * The cards of a dynamic screen. Its deeplink (argument [PARAM_ONE]) asks the user for their
 * category, or, when it names one, for their subjects under it.
 */
class DynamicCardsFragment : BaseFragment(), CategoryCallback {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before onCreateView and onViewCreated, so the fields are set
        // before the sheet is built.
        activityComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dynamic_cards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation no new sheet is made, since the child fragment manager restores the one
        // shown before.
        if (savedInstanceState != null) return
        val deeplink = DeeplinkModel().apply { paramOne = arguments?.getString(PARAM_ONE) }
        val sheet = if (deeplink.paramOne == null) {
            // Only the categories sheet has setNotifyOnDismiss set to true.
            CategoriesBottomSheet(deeplink, viewModelFactory, this).apply { setNotifyOnDismiss(true) }
        } else {
            SubCategoriesBottomSheet(deeplink, viewModelFactory, this)
        }
        sheet.show(childFragmentManager, SHEET_TAG)
    }

    override fun onCategoriesCompleted() {
        // The view may already be gone when this is called; the safe call then skips the update.
        view?.findViewById<TextView>(R.id.tvCardsStatus)?.setText(R.string.categories_completed)
    }

    companion object {
        const val PARAM_ONE = "paramOne"
        const val SHEET_TAG = "categories"
    }
}
