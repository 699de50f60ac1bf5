/*
 * Reads the recipient choices from the intent extras and, on Send, builds a Message and passes it
 * with them to the presenter's sendBroadcast. The attachment URL extra decides the message type
 * and shows the attachment's file name. The loading indicator shown on Send is hidden again when
 * the presenter calls hideLoader, and onBroadcastSent shows the presenter's selected count.
 */
package co.valmera.app.ui.common.chatV2.createBroadcast

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import broadcast.BroadcastPresenter
import broadcast.BroadcastView
import co.lynde.xzgat.R
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/**
 * Sends a text or an attachment as a broadcast to the recipients chosen on the recipient screen
 * (its extras): courses, batches, user types, app-download groups, and users selected one by one.
 */
class CreateBroadcastActivity : BaseActivity(), BroadcastView {

    @Inject
    lateinit var presenter: BroadcastPresenter<BroadcastView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_broadcast)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // With a null or empty URL the message goes out as text and the attachment row stays
        // hidden.
        val attachmentUrl = intent.getStringExtra(EXTRA_ATTACHMENT_URL)
        if (!attachmentUrl.isNullOrEmpty()) findViewById<TextView>(R.id.tv_attachment).apply {
            text = getString(R.string.attachment_name, presenter.getFileName(attachmentUrl))
            visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btn_send).setOnClickListener {
            showLoading()
            val text = findViewById<EditText>(R.id.et_message).text.toString()
            val message = Message(if (attachmentUrl.isNullOrEmpty()) Message.TYPE_TEXT else Message.TYPE_ATTACHMENT, text, attachmentUrl)
            // A missing list extra becomes an empty list, the all-selected flag defaults to false
            // and a missing attachment type to an empty string, so sendBroadcast always gets
            // non-null values.
            presenter.sendBroadcast(ids(EXTRA_COURSE_IDS), ids(EXTRA_BATCH_IDS), ids(EXTRA_USER_TYPES), ids(EXTRA_APP_DOWNLOADS),
                users(EXTRA_SELECTED), users(EXTRA_UNSELECTED), intent.getBooleanExtra(EXTRA_ALL_SELECTED, false), message,
                intent.getStringExtra(EXTRA_ATTACHMENT_TYPE).orEmpty())
        }
    }

    private fun ids(key: String) = intent.getIntegerArrayListExtra(key) ?: arrayListOf()

    private fun users(key: String) = intent.getParcelableArrayListExtra<ChatUser>(key) ?: arrayListOf()

    override fun onBroadcastSent() {
        // The count comes from the presenter, not from the extras read here.
        findViewById<TextView>(R.id.tv_status).text = getString(R.string.broadcast_sent, presenter.getSelectedCount())
    }

    override fun hideLoader() = hideLoading()

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Extra keys the calling screen has to use. SelectRecipientActivity fills every one of them
     * except the two attachment keys.
     */
    companion object {
        const val EXTRA_COURSE_IDS = "courseIds"
        const val EXTRA_BATCH_IDS = "batchIds"
        const val EXTRA_USER_TYPES = "userTypes"
        const val EXTRA_APP_DOWNLOADS = "appDownloads"
        const val EXTRA_SELECTED = "selected"
        const val EXTRA_UNSELECTED = "unselected"
        const val EXTRA_ALL_SELECTED = "allSelected"
        const val EXTRA_ATTACHMENT_URL = "attachmentUrl"
        const val EXTRA_ATTACHMENT_TYPE = "attachmentType"
    }
}
