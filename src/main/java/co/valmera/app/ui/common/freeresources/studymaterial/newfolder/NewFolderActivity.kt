/*
 * Prefills a name field from PARAM_NAME. On save, it asks FreeTestEditViewModel to rename the
 * folder given by PARAM_TEST_FOLDER_ID to the typed text. finishWhenSaved shows progress and
 * closes the screen with RESULT_OK once the rename succeeds.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.newfolder

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.freeresources.freetest.addtests.finishWhenSaved
import freetest.FreeTestEditViewModel

/**
 * Edits a free-test folder (PARAM_TEST_FOLDER_ID): its name (PARAM_NAME) in a field; saving renames
 * it and goes back with RESULT_OK.
 */
class NewFolderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_folder)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(FreeTestEditViewModel::class.java)
        // The id may be null, and it is passed to renameFolder as it is.
        val folderId = intent.getStringExtra("PARAM_TEST_FOLDER_ID")
        val name = findViewById<EditText>(R.id.etFolderName)
        name.setText(intent.getStringExtra("PARAM_NAME"))
        viewModel.renameLiveData.observe(this, this::finishWhenSaved)
        findViewById<Button>(R.id.btnSave).setOnClickListener { viewModel.renameFolder(folderId, name.text.toString()) }
    }
}
