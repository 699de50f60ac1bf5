/*
 * Reads the picked test from the intent and lets the user type a number of attempts. On save, it
 * hands that text to FreeTestEditViewModel, which edits the item when param_test_edit_type is true
 * and otherwise saves it as new. The save stream and the edit stream both go through
 * finishWhenSaved, a BaseActivity extension that NewFolderActivity also uses, which closes the
 * screen with RESULT_OK on success.
 */
package co.valmera.app.ui.common.freeresources.freetest.addtests

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import common.Resource
import freetest.FreeTestEditViewModel

/**
 * The number of attempts of a free test: saving adds the picked test to the free tests, or, for
 * one being edited, changes it.
 */
class ImportTestTimelineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_test_timeline)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(FreeTestEditViewModel::class.java)
        @Suppress("DEPRECATION")
        val item = intent.getSerializableExtra("param_test_folder_list_item") as TestFolderListItem
        val isEdit = intent.getBooleanExtra("param_test_edit_type", false)
        viewModel.parentFolderId = intent.getStringExtra("PARAM_TEST_PARENT_FOLDER_ID")
        val attempts = findViewById<EditText>(R.id.etAttempts)
        // The field is prefilled only when editing, and null or -1 attempts leave it empty; for
        // example, 3 shows "3" and -1 shows nothing.
        if (isEdit) attempts.setText(item.noOfAttempts?.takeIf { it != -1 }?.toString())
        viewModel.saveLiveData.observe(this, this::finishWhenSaved)
        viewModel.editLiveData.observe(this, this::finishWhenSaved)
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            viewModel.attemptsText = attempts.text.toString()
            if (isEdit) viewModel.editTest(item) else viewModel.saveTest(item)
        }
    }
}

/** Shows a save's progress; once saved, the screen goes back with RESULT_OK. */
fun BaseActivity.finishWhenSaved(result: Resource<BaseResponseModel>) {
    // On error only the spinner goes away, and the screen stays open so the user can save again.
    when (result.status) {
        ResourceStatus.LOADING -> showLoading()
        ResourceStatus.ERROR -> hideLoading()
        ResourceStatus.SUCCESS -> {
            hideLoading()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
