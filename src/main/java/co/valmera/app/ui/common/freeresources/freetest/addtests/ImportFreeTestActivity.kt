/*
 * Builds one vertical list from two view-model streams: first the test bank's folders, then the
 * tests of a picked folder, and it pages further when the scroll view reaches its end. Tapping a
 * folder clears the list, stores the folder's id in the view model and fetches that folder's first
 * page of tests. Tapping any other item opens ImportTestTimelineActivity with that item. When that
 * screen comes back with RESULT_OK, this one also returns RESULT_OK and closes.
 */
package co.valmera.app.ui.common.freeresources.freetest.addtests

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import co.lynde.xzgat.R
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import common.Resource
import freetest.FreeTestListViewModel

/**
 * Picks a test to add to the free tests: the test bank's folders, then a folder's tests, a page at
 * a time; a picked test goes on to its timeline (attempts and times) and, once saved, back.
 */
class ImportFreeTestActivity : BaseActivity() {

    private lateinit var viewModel: FreeTestListViewModel

    /**
     * This is registered as a field so it exists before the activity starts, as the activity
     * result API requires; any result other than RESULT_OK leaves the user on this list.
     */
    private val timelineLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_free_test)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FreeTestListViewModel::class.java)
        viewModel.foldersLiveData.observe(this, ::show)
        viewModel.testsLiveData.observe(this, ::show)
        val list = findViewById<LinearLayout>(R.id.llItems)
        // This fires on every scroll change, so the loading and hasMore checks skip a request
        // while one is in flight or once nothing remains.
        findViewById<ScrollView>(R.id.svItems).setOnScrollChangeListener { scroll, _, scrollY, _, _ ->
            if (scrollY + scroll.height >= list.bottom && viewModel.hasMore && !viewModel.loading) {
                // folderId picks which list is paged: null means no folder has been picked, so the
                // next page is of folders; otherwise it is tests of that folder.
                if (viewModel.folderId == null) viewModel.fetchFolders(false) else viewModel.fetchTests(false)
            }
        }
        viewModel.fetchFolders(true)
    }

    /**
     * Both streams share this renderer, and a success appends rows without replacing any; pick
     * clears the rows before switching from folders to tests.
     */
    private fun show(result: Resource<ArrayList<TestFolderListItem>>) {
        when (result.status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> hideLoading()
            ResourceStatus.SUCCESS -> {
                hideLoading()
                val list = findViewById<LinearLayout>(R.id.llItems)
                result.data?.forEach { item ->
                    list.addView(TextView(this).apply {
                        text = item.name
                        setPadding(32, 32, 32, 32)
                        setOnClickListener { pick(item) }
                    })
                }
            }
        }
    }

    private fun pick(item: TestFolderListItem) {
        // The type is compared case-insensitively, so "Folder" and "FOLDER" both open the folder.
        if (item.type.equals("folder", true)) {
            findViewById<LinearLayout>(R.id.llItems).removeAllViews()
            viewModel.folderId = item.id
            viewModel.fetchTests(true)
        } else {
            // ImportTestTimelineActivity reads the item back under this same key, and its cast
            // fails if the key is absent.
            timelineLauncher.launch(Intent(this, ImportTestTimelineActivity::class.java).putExtra("param_test_folder_list_item", item))
        }
    }
}
