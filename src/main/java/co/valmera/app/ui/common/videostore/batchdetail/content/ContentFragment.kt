/*
 * Lists a course folder's content page by page in a scroll view and routes each tap by content
 * type through the injected content presenter, which also holds paging, search and download state.
 * Scrolling to the bottom fetches the next page when the presenter has more and is not already
 * loading. A search resets paging, clears the rows and fetches again. Arguments are read through
 * their string form, so a key may hold a number or text. The watermark rotation runs in a
 * main-thread scope that is stopped and cancelled when the view is destroyed.
 */
package co.valmera.app.ui.common.videostore.batchdetail.content

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.dialogs.DownloadProgressDialog
import app.utils.RotationTextHelper
import app.utils.TestAccessChecker
import app.videostore.ContentPresenter
import app.videostore.OfflineDownloadCallback
import app.videostore.VideoContentView
import co.lynde.xzgat.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.io.File
import javax.inject.Inject

/**
 * A course folder's content, a page at a time: a folder opens its own content, a video plays under
 * the viewer's watermark and reports progress, a document downloads for offline use, a test opens
 * once the server allows it. A finished payment in the arguments is posted as the purchase. A
 * search reloads the folder with the query; a long press on a downloaded document deletes its
 * offline copy.
 */
class ContentFragment : BaseFragment(), VideoContentView {

    @Inject
    lateinit var presenter: ContentPresenter<VideoContentView>

    /**
     * Main-thread scope for the watermark rotation, cancelled in onDestroyView.
     */
    private val watermarkScope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content, container, false)

    override fun onViewCreated(view: View) {
        // Injects and attaches first, because the listeners and the first fetch call the
        // presenter.
        activityComponent().inject(this)
        presenter.onAttach(this)
        val list = view.findViewById<View>(R.id.llContent)
        // Fetches when the visible bottom reaches the list's bottom. For example, scrollY 1200
        // with height 800 reaches a list bottom of 2000. The isLoading check stops a second fetch
        // while one is running.
        view.findViewById<ScrollView>(R.id.svContent).setOnScrollChangeListener { scroll, _, scrollY, _, _ ->
            if (scrollY + scroll.height >= list.bottom && presenter.hasMore() && !presenter.isLoading()) fetchContent()
        }
        view.findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { field, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) search(field.text.toString())
            // Consumes only the search action, so other editor actions keep their default
            // handling.
            action == EditorInfo.IME_ACTION_SEARCH
        }
        // A transaction id in the arguments means a payment has finished, so the purchase is
        // posted before the first fetch.
        arg(ContentPresenter.PARAM_TRANSACTION_ID)?.let(::purchase)
        fetchContent()
    }

    private fun search(query: String) {
        // An empty query is sent as null.
        presenter.setSearchQuery(query.ifEmpty { null })
        // Paging is reset and the old rows removed before fetching, so the results replace the
        // previous list instead of following it.
        presenter.resetPaging()
        requireView().findViewById<LinearLayout>(R.id.llContent).removeAllViews()
        fetchContent()
    }

    /**
     * Gives -1 when the argument is absent. A present value must read as an integer for toInt.
     */
    fun getFolderId(): Int = arg("PARAM_FOLDER_ID")?.toInt() ?: -1

    private fun courseId(): Int? = arg("PARAM_COURSE_ID")?.toInt()

    /**
     * Any value type is read through toString, so an Int argument and a String argument both work.
     */
    private fun arg(key: String): String? = arguments?.get(key)?.toString()

    /**
     * The free-content flag is passed as an Int only when given, otherwise as null.
     */
    private fun fetchContent() = presenter.fetchContent(getFolderId(), courseId(), arg("PARAM_IS_FREE_CONTENT")?.toInt())

    /**
     * The amount defaults to 0, and the default flag is true only for the text "true". A missing
     * order id or state name is sent as empty text.
     */
    private fun purchase(transactionId: String) = presenter.purchaseCourse(
        arg(ContentPresenter.PARAM_ORDER_ID).orEmpty(), transactionId, arg(ContentPresenter.PARAM_AMOUNT)?.toLong() ?: 0,
        arg(ContentPresenter.PARAM_SET_DEF).toBoolean(), arg(ContentPresenter.PARAM_SELECTED_STATE_NAME).orEmpty(),
        arg(ContentPresenter.PARAM_SELECTED_STATE_KEY)
    )

    /**
     * Appends one row per item, so pages stack up, and a null content list adds nothing. A tap
     * opens the item; a long press may delete its offline copy.
     */
    override fun showContent(apiResponse: GetBatchContentModel.BatchContentModel) {
        val list = requireView().findViewById<LinearLayout>(R.id.llContent)
        apiResponse.contentList?.forEach { item ->
            list.addView(TextView(requireContext()).apply {
                text = item.name
                setPadding(32, 32, 32, 32)
                setOnClickListener { open(item) }
                setOnLongClickListener { confirmDeleteDownload(item) }
            })
        }
    }

    private fun open(item: ContentBaseModel) {
        // Content types other than these four are ignored.
        when (item.contentType) {
            AppConstants.ContentType.FOLDER.value -> startActivity(
                Intent(requireContext(), ContentActivity::class.java)
                    .putExtra("PARAM_FOLDER_ID", item.id.toString()).putExtra("PARAM_COURSE_ID", arg("PARAM_COURSE_ID"))
            )
            AppConstants.ContentType.VIDEO.value -> play(item)
            AppConstants.ContentType.DOCUMENT.value -> download(item)
            AppConstants.ContentType.TEST.value ->
                TestAccessChecker.checkTBTestAccess(presenter.dataManager, AppConstants.TestType.TB_CMS.value, item) {
                    activity?.runOnUiThread { onTestAccess(it) }
                }
        }
    }

    private fun play(item: ContentBaseModel) {
        // Falls back to the item's own course when no course argument was given.
        val courseId = courseId() ?: item.originalCourseId
        val player = requireView().findViewById<View>(R.id.flPlayer)
        player.visibility = View.VISIBLE
        // Shows the player, then rotates the watermark text over it in the fragment's scope.
        RotationTextHelper.startRotation(requireActivity(), player, requireView().findViewById(R.id.tvWatermark), watermarkScope)
        // The view log and the progress update use the same course id. The progress update also
        // carries the folder.
        presenter.logContentView(courseId, item.id, item.contentType)
        presenter.updateProgress(courseId, item.id, item.contentType, getFolderId())
    }

    private fun download(item: ContentBaseModel) {
        val callback = OfflineDownloadCallback(requireContext(), item, this, Attachment(item.url))
        // Success reports the saved path, and an error reports its message (empty if null). A
        // cancel reports nothing to the callback.
        DownloadProgressDialog.create(requireContext(), downloadFileName(item), item.url.orEmpty(), object : DownloadProgressDialog.DownloadListener {
            override fun onError(message: String?, code: Int) = callback.onDownloadFailed(message.orEmpty())

            override fun onCancel() {}

            override fun onSuccess(file: File) = callback.onDownloadSucceeded(file.path)
        }).show()
    }

    /** The file that [item]'s download is written to, and that deleting its offline copy removes. */
    private fun downloadFileName(item: ContentBaseModel) = "${item.id}.pdf"

    /** Offers to delete the offline copy of a downloaded item; other items take no long press. */
    private fun confirmDeleteDownload(item: ContentBaseModel): Boolean {
        // Only an item marked downloaded takes the long press. Returning false leaves the press
        // unconsumed.
        if (presenter.getDownloadStatus(item.id.toString()) != DOWNLOADED) return false
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.delete_download_of, item.name))
            .setPositiveButton(R.string.delete) { _, _ ->
                presenter.deleteDownload(item.id.toString())
                // The presenter's record and the file with the download's name are both removed.
                // The delete is skipped when no file is found.
                FileUtils.getDownloadFile(requireContext(), downloadFileName(item))?.delete()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
        // True consumes the long press so it is not also taken as a tap.
        return true
    }

    private fun onTestAccess(resource: Resource<Pair<Boolean, ContentBaseModel>>) {
        // Loading shows the spinner. Success opens the instructions for the item's test id, and an
        // error shows that the test is not accessible.
        when (resource.status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.SUCCESS -> {
                hideLoading()
                startActivity(Intent(requireContext(), InstructionsActivity::class.java).putExtra("PARAM_TEST_ID", resource.data!!.second.testId))
            }
            ResourceStatus.ERROR -> {
                hideLoading()
                showError(getString(R.string.test_not_accessible))
            }
        }
    }

    override fun hideProgress() = hideLoading()

    override fun showError(message: String) {
        requireView().findViewById<TextView>(R.id.tvMessage).apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The rotation is stopped and its scope cancelled before the presenter is detached.
        RotationTextHelper.stopRotation()
        watermarkScope.cancel()
        presenter.onDetach()
        super.onDestroyView()
    }

    private companion object {
        /** The download status that OfflineDownloadCallback gives a downloaded item. */
        const val DOWNLOADED = 3
    }
}
