/*
 * A screen with a name field and an add button. The typed text goes to the presenter, which
 * reports the new tag back through onTagAdded.
 */
package addcategory

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/**
 * Adds a category (tag) under the logged-in user.
 */
class AddCategoryActivity : BaseActivity(), AddCategoryMvpView {

    @Inject
    lateinit var presenter: AddCategoryPresenter<AddCategoryMvpView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_category)
        // Injection has to finish here, because the presenter is used on the very next line.
        activityComponent().inject(this)
        presenter.onAttach(this)
        val name = findViewById<EditText>(R.id.etCategoryName)
        findViewById<Button>(R.id.btnAddCategory).setOnClickListener {
            // The text is sent as typed, with no trimming here.
            presenter.addCategory(name.text.toString())
        }
    }

    override fun onTagAdded(nameId: NameId) {
        findViewById<TextView>(R.id.tvAddedCategory).text = getString(R.string.category_added, nameId.name)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        // The presenter is detached first, mirroring the attach in onCreate.
        presenter.onDetach()
        super.onDestroy()
    }
}
