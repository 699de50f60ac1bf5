/*
 * Lists a group's participants page by page through the presenter and lets the user act on them.
 * onCreate loads the first page with an empty search. Search reloads from the first page with the
 * typed text, and reaching the bottom of the list asks for the next page while the presenter has
 * more and is not loading. Remove and reply switching go to the presenter, and
 * onConversationUpdated reloads the list. Rename and new group send the typed name, and a created
 * group opens in ChatWindowActivity.
 */
package co.valmera.app.ui.common.chatV2.createGroup

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.participants.ParticipantsPresenter
import chat.participants.ParticipantsView
import chat.recipients.RecipientAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.utils.AppConstants
import javax.inject.Inject

/**
 * The participants of the group [EXTRA_CONVERSATION_ID], searched and paged: a tap on one removes
 * them or turns their replies on or off; the group can be renamed, or a new group made of them.
 */
class CreateGroupActivity : BaseActivity(), ParticipantsView, RecipientAdapter.SelectionListener {

    @Inject
    lateinit var presenter: ParticipantsPresenter<ParticipantsView>

    private lateinit var adapter: RecipientAdapter
    /**
     * Read from the intent on every use; a missing extra gives an empty string.
     */
    private val conversationId get() = intent.getStringExtra(EXTRA_CONVERSATION_ID).orEmpty()
    /**
     * These getters read the field each time, so a next-page request sends whatever is typed now,
     * which may differ from the text of the last Search.
     */
    private val query get() = findViewById<EditText>(R.id.et_search).text.toString()
    private val groupName get() = findViewById<EditText>(R.id.et_group_name).text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // Row taps come back to this screen through onRowClicked.
        adapter = RecipientAdapter(this, false, "participants").also { it.setListener(this) }
        findViewById<RecyclerView>(R.id.rv_participants).apply {
            layoutManager = LinearLayoutManager(this@CreateGroupActivity)
            adapter = this@CreateGroupActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // When canScrollVertically(1) is false the list cannot move further down. The
                    // isLoading check keeps the many scroll events at the bottom from requesting
                    // the same page more than once.
                    if (!recyclerView.canScrollVertically(1) && presenter.canLoadMore() && !presenter.isLoading())
                        presenter.loadParticipants(false, conversationId, query)
                }
            })
        }
        findViewById<Button>(R.id.btn_search).setOnClickListener { presenter.loadParticipants(true, conversationId, query) }
        findViewById<Button>(R.id.btn_rename).setOnClickListener { presenter.renameGroup(conversationId, groupName) }
        findViewById<Button>(R.id.btn_new_group).setOnClickListener {
            // The new group is built from the userId of every entry in adapter.users.
            presenter.createGroup(AppConstants.ConversationType.GROUP.value, groupName, ArrayList(adapter.users.map { it.userId }))
        }
        presenter.loadParticipants(true, conversationId, "")
    }

    override fun showParticipants(response: ParticipantsResponseModel, clear: Boolean, participants: ArrayList<ChatUser>) {
        // Clearing the presenter's loading flag lets the scroll listener ask for the next page
        // again. clear is passed inverted as the first argument of addUsers.
        presenter.setLoading(false)
        adapter.addUsers(!clear, participants)
    }

    override fun onRowClicked(rowData: ChatUser) {
        // A canReply of 0 means replies are off, and any other value means on. The second item
        // offers the opposite state: with canReply 1 it reads "turn replies off" and sends 0. Item
        // 0 always removes.
        val canReply = rowData.canReply != 0
        AlertDialog.Builder(this)
            .setTitle(rowData.name)
            .setItems(arrayOf(getString(R.string.remove), getString(if (canReply) R.string.turn_replies_off else R.string.turn_replies_on))) { _, which ->
                if (which == 0) presenter.removeParticipant(conversationId, rowData.userId)
                else presenter.switchReplyStatus(conversationId, rowData.userId, if (canReply) 0 else 1)
            }
            .show()
    }

    /**
     * Reloads from the first page with the current search text.
     */
    override fun onConversationUpdated() = presenter.loadParticipants(true, conversationId, query)

    override fun onGroupRenamed(newName: String) {
        findViewById<TextView>(R.id.tv_group_name).text = newName
    }

    override fun openConversation(conversationId: String) {
        startActivity(Intent(this, ChatWindowActivity::class.java).putExtra(EXTRA_CONVERSATION_ID, conversationId))
    }

    /**
     * Selection counts and select-all do not change anything on this screen.
     */
    override fun onSelectedCountChanged(selectedCount: Int) {}

    override fun onSelectAllChanged(selectAllChecked: Boolean) {}

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversationId"
    }
}
