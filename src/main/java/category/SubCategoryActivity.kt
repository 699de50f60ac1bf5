/*
 * Lists the categories under one category id and lets the user add a sub-category by name. All
 * work is passed to the injected presenter, and its answers are drawn as plain text. The presenter
 * is attached in onCreate and detached in onDestroy.
 */
package category

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/**
 * The sub-categories of a category (extra [PARAM_CATEGORY_ID]; none for the top level): lists them
 * and adds new ones under it.
 */
class SubCategoryActivity : BaseActivity(), SubCategoryView {

    @Inject
    lateinit var presenter: SubCategoryPresenter<SubCategoryView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category)
        // Injection has to come before onAttach, because presenter is lateinit.
        activityComponent().inject(this)
        presenter.onAttach(this)
        // The extra is read as a string. For example, "12" gives 12, while a missing or
        // non-numeric value such as "abc" gives -1.
        val categoryId = intent.getStringExtra(PARAM_CATEGORY_ID)?.toIntOrNull() ?: -1
        val name = findViewById<EditText>(R.id.etSubCategoryName)
        findViewById<Button>(R.id.btnAddSubCategory).setOnClickListener {
            // The name is read when the button is clicked, so the current text is sent, even when
            // it is empty.
            presenter.createSubCategory(categoryId, name.text.toString())
        }
        presenter.fetchCategories(categoryId)
    }

    override fun showCategories(list: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        findViewById<TextView>(R.id.tvCategories).text = list.orEmpty().joinToString("\n") { it.name.orEmpty() }
    }

    override fun showCreatedSubCategories(list: ArrayList<NameId>) {
        // A successful add clears any earlier error text.
        findViewById<TextView>(R.id.tvSubCategoryError).text = ""
        findViewById<TextView>(R.id.tvCreatedSubCategories).text =
            getString(R.string.sub_categories_added, list.joinToString { it.name.orEmpty() })
    }

    override fun showError(errorMessage: String?) {
        findViewById<TextView>(R.id.tvSubCategoryError).text = errorMessage
    }

    /**
     * Retry is passed straight to the presenter, with its bundle and feature unchanged.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val PARAM_CATEGORY_ID = "categoryId"
    }
}
