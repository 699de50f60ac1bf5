/*
 * Runs the chat panel of a live session: it inflates the chat layout, binds a RecyclerView to the
 * session view model's message list, and reacts to LiveData from LiveSessionViewModel and the
 * LiveSessionManager singleton by showing or hiding the message input, pinned message,
 * private-chat label, blocked panel and hand-raise button. Session metadata reaches the panel in
 * two ways: applyTutorMetaData, called once during view creation and again through a main-thread
 * post on each sessionMetaDataLive emission, and the sessionMetaDataUpdatedLive observer, which
 * also posts chat events and feeds the blocked list to the adapter. Fragment-local fields (unread
 * count, scroll flags, handRaiseEnabled, handRaiseIdle) are shared by the scroll listener, insert
 * handling, send-button logic and panel styling. onCreate must fetch chatViewModel before
 * onCreateView hands it to the binding, and onCreateView creates the binding that almost every
 * other method reads.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import liveclass.ChatRVAdapter
import analytics.Analytics
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentChatBinding
import chatmodel.MessageType
import co.lynde.xzgat.R
import co.valmera.app.data.model.antmedia.Messages
import co.valmera.app.data.model.hms.HMSMetaDataValues
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState
import co.valmera.app.utils.ImageUtils
import com.bumptech.glide.Glide
import com.vanniktech.emoji.EmojiPopup
import events.ChatDisabledEvent
import events.ChatEnabledEvent
import e9.hide
import e9.show
import app.utils.DateUtils
import helpers.LogUtils
import liveevents.ChatOptionClickEvents
import livesession.LiveSessionManager
import messaging.MessageSender
import app.lifecycle.ChatViewModel
import app.lifecycle.LiveSessionViewModel

/**
 * Implements View.OnClickListener so that the header, empty-state, pinned and label views can all
 * share one onClick that collapses the chat.
 */
class ChatFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView. Reading it earlier throws, so only applyHandRaiseState, which can
     * be reached from an observer, checks isInitialized first.
     */
    private lateinit var chatFragmentBinding: FragmentChatBinding
    /**
     * Built in initEmojiPopup once the binding exists. It types into etEmoji and is toggled by
     * onEmojiButtonClicked.
     */
    private lateinit var emojiPopup: EmojiPopup
    /**
     * Activity-scoped, so it is shared with the hosting activity and survives recreation of this
     * fragment.
     */
    private lateinit var chatViewModel: ChatViewModel
    /**
     * Counts inserts that arrive while the scroll-to-bottom button is showing. It is shown capped
     * at "99+" and reset to 0 when the list settles on its last item.
     */
    private var unreadCount = 0
    /**
     * True while the scroll-to-bottom button is visible. onChatMessageInserted uses it to choose
     * between raising the unread badge and auto-scrolling.
     */
    private var unreadScrollVisible = false
    /**
     * Set when an insert starts an automatic smooth scroll, so that the scroll listener does not
     * bring back the button while that scroll is still moving.
     */
    private var scrollToBottomPending = false

    /**
     * Lazy because requireActivity only works once the fragment is attached. Resolving it at
     * construction time would throw.
     */
    private val viewModelLazy =
        kotlin.lazy { ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java) }
    /**
     * Gate for showing the hand-raise button in place of send (see updateSendButtonState). Written
     * by the metadata observer, updateHandRaiseVisibility and applyHandRaiseState.
     */
    private var handRaiseEnabled = false
    /**
     * True while the hand-raise button has its default look. applyMessagePanelStyle pads the
     * button only in this state, because the requested and accepted looks use zero padding.
     */
    private var handRaiseIdle = true

    private val sessionViewModel: LiveSessionViewModel
        get() = viewModelLazy.value

    /**
     * Every view registered in setClickListeners maps to the same result, collapsing the chat.
     * Clicks on any other id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clHeader, R.id.tvOptionMenuName, R.id.flFabNCount, R.id.llLiveClassFirstEmptyCase,
            R.id.llLiveClassEmpty, R.id.rvChat, R.id.containerPrivateChatLabel, R.id.tvTutorChatLabel,
            R.id.clPinnedChat, R.id.containerPinnedChats,R.id.llLiveSessionChatParent ->{
                sessionViewModel.setChatExpanded(false)
            }
            else -> {
            }
        }
    }


    /**
     * Runs before onCreateView, which is why chatViewModel can be handed to the binding there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
    }

    /**
     * The order matters. The binding must exist before any listener or observer setup reads it.
     * setUpListeners adds the TextWatcher before the draft is restored, so restoring a non-empty
     * draft fires onTextChanged and switches the send icon to its active state.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        chatFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.chat_fragment, container, false)
        chatFragmentBinding.setViewModel(chatViewModel)
        chatFragmentBinding.setLifecycleOwner(this@ChatFragment)
        setClickListeners()
        setUpRecyclerView()
        observeChatData()
        setUpListeners()
        initEmojiPopup()
        // Restores text saved by onPause, letting a recreated view keep what the user had typed.
        if (LiveSessionManager.savedDraft().isNotEmpty()) {
            chatFragmentBinding.messagePanel.etEmoji.setText(LiveSessionManager.savedDraft())
        }
        // Applies the current metadata at once instead of waiting for the next metadata emission.
        applyTutorMetaData(sessionViewModel.getMetaData2())
        // The close is always reported to the view model, but the chat-open flag is cleared only
        // while the fragment is still attached.
        chatFragmentBinding.ivCloseChat.setOnClickListener {
            sessionViewModel.onChatCloseClicked("ChatFragment")
            if (isAdded) {
                sessionViewModel.setChatOpen(false)
            }
        }

        // Registered last, once the blocked and message panels it toggles have been set up.
        observeChatEnabled()
        return chatFragmentBinding.root
    }

    /**
     * Clears the shared draft, so a later instance of this fragment starts with an empty input
     * even if onPause saved text before.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveSessionManager.saveDraft("")
    }

    override fun onPause() {
        super.onPause()
        // Only non-empty text is saved. An empty field leaves any earlier draft in
        // LiveSessionManager untouched.
        if (chatFragmentBinding.messagePanel.etEmoji.text?.isNotEmpty()!!) {
            LiveSessionManager.saveDraft(chatFragmentBinding.messagePanel.etEmoji.text.toString())
        }
    }

    /**
     * A pin whose text contains "AM" or "PM" is shown as is. Any other pin time is parsed as epoch
     * millis and formatted. For example, "1700000000000" goes through DateUtils.formatMillis,
     * while text that is neither throws NumberFormatException from toLong. A null pin leaves the
     * pinned views as they were, and an empty message hides them.
     */
    private fun applyTutorMetaData(metaData: HMSMetaDataValues) {

        metaData.pin?.let {
            if (it.m.isNotEmpty()) {
                chatFragmentBinding.setPinnedMessage(it.m)
                if (it.t.contains("PM") || it.t.contains("AM")) {
                    chatFragmentBinding.setPinnedMessageTime(it.t)
                } else {
                    chatFragmentBinding.setPinnedMessageTime(
                        DateUtils.formatMillis(
                            it.t.toLong(),
                            DateUtils.timeFormatPattern
                        )
                    )
                }
                chatFragmentBinding.tvTimeStamp.show()
                chatFragmentBinding.containerPinnedChats.show()
            } else {
                chatFragmentBinding.containerPinnedChats.hide()
            }
        }
        // The pc flag drives both the view-model state and the label. This path always uses the
        // tutor wording.
        if (metaData.pc) {
            sessionViewModel.setPrivateChatEnabled(true)
            chatFragmentBinding.containerPrivateChatLabel.show()
            chatFragmentBinding.tvPrivateChatLabel.text = getString(R.string.private_chat_label_text_for_tutor)
        } else {
            sessionViewModel.setPrivateChatEnabled(false)
            chatFragmentBinding.containerPrivateChatLabel.hide()
        }
        // A null blocked list leaves the adapter's current list in place.
        metaData.blocked?.let { list ->
            updateBlockedList(list)
        }

        // Runs after the pc check on purpose. In a pc session the label is shown and private chat
        // is enabled even when metaData.pc is false.
        if (sessionViewModel.isPcSession()) {
            LogUtils.debug(
                "ChatFragment",
                "observeChangeInSessionMetaDataValues: pcSession true"
            )
            sessionViewModel.setPrivateChatEnabled(true)
            chatFragmentBinding.containerPrivateChatLabel.show()
            chatFragmentBinding.tvPrivateChatLabel.text = getString(R.string.private_chat_label_text_for_tutor)
        }
    }

    /**
     * Wires controls that need the view in place. Recorded sessions skip metadata observation
     * completely, and the empty-state layout is settled last, once all visibility rules have been
     * applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatFragmentBinding.tvReadMore.setOnClickListener(this::onReadMoreClicked)
        // Only tutors can dismiss the pinned message, so the close icon is hidden for everyone
        // else.
        if (sessionViewModel.isTutor()) {
            chatFragmentBinding.icClosePinnedMessage.show()
            chatFragmentBinding.icClosePinnedMessage.setOnClickListener(this::onClosePinnedMessage)
        } else {
            chatFragmentBinding.icClosePinnedMessage.hide()
        }
        // Once the welcome has been seen, the empty-message flag is cleared so the first-time
        // prompt does not come back.
        if (sessionViewModel.getStudentStats().isWelcomeShown()) {
            sessionViewModel.setEmptyMessageVisible(false)
        }

        if (!sessionViewModel.isRecordedMode()) {
            observeSessionData()
        }
        updateEmptyState()
    }

    /**
     * Clears the pin through the view model with an empty message and hides the container locally,
     * without waiting for the metadata round trip.
     */
    private fun onClosePinnedMessage(v: View) {
        sessionViewModel.updatePinnedMessage("")
        chatFragmentBinding.containerPinnedChats.hide()
    }

    /**
     * Routes each listed view to onClick. The ids here must match the ones onClick checks, or the
     * click is ignored.
     */
    private fun setClickListeners() {
        chatFragmentBinding.clHeader.setOnClickListener(this)
        chatFragmentBinding.tvOptionMenuName.setOnClickListener(this)
        chatFragmentBinding.flFabNCount.setOnClickListener(this)
        chatFragmentBinding.llLiveClassFirstEmptyCase.setOnClickListener(this)
        chatFragmentBinding.llLiveClassEmpty.setOnClickListener(this)
        chatFragmentBinding.rvChat.setOnClickListener(this)
        chatFragmentBinding.containerPrivateChatLabel.setOnClickListener(this)
        chatFragmentBinding.tvTutorChatLabel.setOnClickListener(this)
        chatFragmentBinding.containerPinnedChats.setOnClickListener(this)
        chatFragmentBinding.clPinnedChat.setOnClickListener(this)
        chatFragmentBinding.llLiveSessionChatParent.setOnClickListener(this)
    }

    /**
     * The adapter reads sessionViewModel.chatMessages, while the initial scroll index comes from
     * LiveSessionManager's list. With 10 messages it scrolls to 9. postDelayed with 0 ms queues
     * the scroll until after the current layout pass.
     */
    private fun setUpRecyclerView() {
        chatFragmentBinding.rvChat.layoutManager = LinearLayoutManager(requireActivity())
        chatFragmentBinding.rvChat.adapter = ChatRVAdapter(
            sessionViewModel.chatMessages,
            sessionViewModel.isTutor(),
            ArrayList(),
            childFragmentManager,
            this::isMessageFromTutor,
            this::onChatOptionClicked,
            this::onChatItemClicked,
            sessionViewModel.isRecordedMode()
        )
        chatFragmentBinding.rvChat.postDelayed({
            chatFragmentBinding.rvChat.scrollToPosition(LiveSessionManager.instance.messages().size - 1)
        }, 0L)
    }

    /**
     * Compares the given id with the local user's id turned into a string, so a match needs the
     * same text form.
     */
    private fun isMessageFromTutor(userId: String): Boolean {
        return userId == sessionViewModel.getStudentStats().getUserId().toString()
    }

    /**
     * Passed to the adapter, so tapping a chat item collapses the chat the same way header taps
     * do.
     */
    private fun onChatItemClicked() {
        sessionViewModel.setChatExpanded(false)
    }


    /**
     * The popup is anchored to the fragment's root view and types into etEmoji. On dismiss it
     * restores the emoji icon, which onEmojiButtonClicked swapped for the keyboard icon.
     */
    private fun initEmojiPopup() {
        emojiPopup =
            EmojiPopup.Builder.fromRootView(chatFragmentBinding.root)
                .setOnEmojiPopupDismissListener {
                    showEmojiIcon()
                }
                .build(chatFragmentBinding.messagePanel.etEmoji)
    }

    /**
     * The lint warning is suppressed because the touch listener on etEmoji forwards events to a
     * GestureDetector and never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListeners() {

        chatFragmentBinding.messagePanel.ibEmoji.setOnClickListener(this::onEmojiButtonClicked)

        sessionViewModel.chatEnabledStyleLive.observe(viewLifecycleOwner) {
            setChatEnabledStyle(it)
        }

        // Hand-raise state is observed only in live sessions. Recorded sessions never change the
        // hand-raise button's look.
        if (!sessionViewModel.isRecordedMode()) {
            sessionViewModel.chatOptionLive.observe(viewLifecycleOwner) {
                applyHandRaiseState(it)
            }
        }
        // findLastCompletelyVisibleItemPosition returns -1 when no item is fully visible. The
        // reset branch needs both the last index and the idle state. For example, with 10
        // messages, settling at 9 hides the badge and button, while resting at 5 shows the button
        // unless an auto-scroll is pending.
        chatFragmentBinding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {

                super.onScrollStateChanged(rv, newState)
                Log.e("ChatFragment", "Current state is: $newState")
                val position = (rv.layoutManager as? LinearLayoutManager)
                    ?.findLastCompletelyVisibleItemPosition()
                if (position != null) {
                    Log.e("ChatFragment", "Current position is: $position")
                    if (LiveSessionManager.instance.messages().size - 1 == position && newState == RecyclerView.SCROLL_STATE_IDLE) { // bottom of list!
                        chatFragmentBinding.btnScrollToBottom.visibility = View.GONE
                        chatFragmentBinding.tvUnreadCount.visibility = View.GONE
                        unreadScrollVisible = false
                        scrollToBottomPending = false
                        unreadCount = 0
                    } else if (position < LiveSessionManager.instance.messages().size && !scrollToBottomPending) {
                        chatFragmentBinding.btnScrollToBottom.visibility = View.VISIBLE
                        unreadScrollVisible = true
                    }
                }
            }
        })




        // Applies the current value once. The observer in observeChatData handles later changes. A
        // null value changes nothing.
        LiveSessionManager.instance.chatEnabledLive.value?.let {
            setMessageInputEnabled(it)
        }

        chatFragmentBinding.messagePanel.etEmoji.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Recolours the hint, text and send icon by emptiness, then lets updateSendButtonState
            // decide whether hand-raise should take the send button's place.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    chatFragmentBinding.messagePanel.ibSend.setImageResource(R.drawable.ic_new_send_active)
                    context?.let {
                        chatFragmentBinding.messagePanel.etEmoji.setHintTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.color_0A1629
                            )
                        )
                        chatFragmentBinding.messagePanel.etEmoji.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.color_0A1629
                            )
                        )
                    }
                } else {
                    chatFragmentBinding.messagePanel.ibSend.setImageResource(R.drawable.ic_new_send_disabled)
                    context?.let {
                        chatFragmentBinding.messagePanel.etEmoji.setHintTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.colorGray
                            )
                        )
                        chatFragmentBinding.messagePanel.etEmoji.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.colorSecondaryText
                            )
                        )
                    }
                }
                updateSendButtonState(s.isEmpty())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Sending goes only through onSendClicked. It reads and then clears etEmoji.
        chatFragmentBinding.messagePanel.ibSend.setOnClickListener(this::onSendClicked)

        chatFragmentBinding.btnScrollToBottom.setOnClickListener(this::onScrollToBottomClicked)

        // A double tap only marks the chat focused. A single tap also opens the chat for students
        // when the session's chat lock is off.
        val mDetector =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    LogUtils.debug(
                        "@@LiveSessionActivity",
                        "onDoubleTap: " + e.action
                    )
                    sessionViewModel.markChatFocused("ChatFragment")
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    sessionViewModel.markChatFocused("ChatFragment")
                    if (!sessionViewModel.isTutor() && !LiveSessionManager.instance.chatLocked.get()) {
                        sessionViewModel.setChatOpen(true)
                    }
                    // The base SimpleOnGestureListener returns false here, so the tap is not
                    // consumed and the EditText still takes focus and places the cursor.
                    return super.onSingleTapUp(e)
                }
            })
        // Returning the detector's result means events it reports as handled, such as the double
        // tap, never reach the EditText's own touch handling.
        chatFragmentBinding.messagePanel.etEmoji.setOnTouchListener { _, event ->
            mDetector.onTouchEvent(event)
        }


        // Only tutors react. A true value hides their label and false shows it.
        sessionViewModel.tutorChatLabelLive.observe(viewLifecycleOwner) {
            if (sessionViewModel.isTutor()) {
                if (it) {
                    chatFragmentBinding.containerTutorChatLabel.hide()
                } else {
                    chatFragmentBinding.containerTutorChatLabel.show()
                }
            }
        }

        // Dismisses the first-time prompt and brings back the input. The plain empty placeholder
        // stays visible only when the shared list has no messages.
        chatFragmentBinding.llGotItParent.btnGotIt.setOnClickListener {
            chatFragmentBinding.llGotItParent.root.hide()
            chatFragmentBinding.messagePanel.root.show()
            chatFragmentBinding.llLiveClassEmpty.show()
            chatFragmentBinding.llLiveClassFirstEmptyCase.hide()
            if (LiveSessionManager.instance.messages().size > 0) chatFragmentBinding.llLiveClassEmpty.hide()
            sessionViewModel.setEmptyMessageVisible(false)
        }

        // Hand-raise clicks go to the view model first, then an analytics event is logged with the
        // user's id under "student_id".
        chatFragmentBinding.messagePanel.ibHandRaise.setOnClickListener {
            sessionViewModel.setHandRaiseRequested(false)
            val hashMap = HashMap<String, Any>()
            hashMap["student_id"] = sessionViewModel.getStudentStats().getUserId()
            Analytics.logEvent("live_class_hand_raise", hashMap, requireContext())
        }

    }


    /**
     * Three cases. With messages, the list is shown. With none and no welcome yet, it records the
     * welcome as shown, so the next call takes the third branch, and sets up tutor or student
     * first-time views. Otherwise the plain empty placeholder is shown.
     */
    private fun updateEmptyState() {
        val count = sessionViewModel.chatMessages.size
        if (count > 0) {
            chatFragmentBinding.rvChat.show()
            chatFragmentBinding.llLiveClassEmpty.hide()
            chatFragmentBinding.llLiveClassFirstEmptyCase.hide()
        } else {
            val shown: Boolean = sessionViewModel.getStudentStats().isWelcomeShown()

            if (!shown) {
                sessionViewModel.getStudentStats().setWelcomeShown(true)
                sessionViewModel.setEmptyMessageVisible(true)
                chatFragmentBinding.rvChat.hide()
                chatFragmentBinding.llLiveClassEmpty.hide()
                // Tutors get the input at once. Students see the first-time prompt and "got it"
                // button instead, and the input returns when they press it.
                if (sessionViewModel.isTutor()) {
                    chatFragmentBinding.messagePanel.root.show()
                    chatFragmentBinding.llLiveClassFirstEmptyCase.hide()
                    chatFragmentBinding.llGotItParent.root.hide()
                } else {
                    chatFragmentBinding.messagePanel.root.hide()
                    chatFragmentBinding.llLiveClassFirstEmptyCase.show()
                    chatFragmentBinding.llGotItParent.root.show()
                }

            } else {
                chatFragmentBinding.rvChat.hide()
                chatFragmentBinding.llLiveClassEmpty.show()
                chatFragmentBinding.llLiveClassFirstEmptyCase.hide()
            }
        }
    }

    /**
     * Tutors and users on the blocked list are skipped here. For them the panels are set by the
     * metadata observer. For everyone else, true shows the input and false shows the blocked panel
     * with the chat-disabled text.
     */
    private fun observeChatEnabled() {
        LiveSessionManager.instance
            .chatBlockedLive
            .observe(viewLifecycleOwner) { chatEnabled ->
                if (!sessionViewModel.isTutor() && !sessionViewModel.isUserBlocked(
                        sessionViewModel.getStudentStats().getUserId().toString()
                    )
                ) {
                    if (chatEnabled) {
                        chatFragmentBinding.blockedPanel.root.hide()
                        chatFragmentBinding.messagePanel.root.show()
                    } else {
                        chatFragmentBinding.blockedPanel.root.show()
                        chatFragmentBinding.blockedPanel.tvBlockedMessage.text = getString(R.string.chat_disabled)
                        chatFragmentBinding.messagePanel.root.hide()
                    }
                }
            }
    }

    /**
     * The two observers funnel into onChatEnabledChanged and onKeyboardStateChanged. Each of those
     * checks isAdded before touching views.
     */
    private fun observeChatData() {
        val sessionManager = LiveSessionManager.instance
        sessionManager
            .chatEnabledLive
            .observe(viewLifecycleOwner) { enabled ->
                onChatEnabledChanged(enabled)
            }
        sessionManager
            .keyboardStateLive
            .observe(viewLifecycleOwner) { showing ->
                onKeyboardStateChanged(showing)
            }
    }

    /**
     * Skipped when detached, because setMessageInputEnabled reads the view model and binding.
     */
    private fun onChatEnabledChanged(enabled: Boolean) {
        if (isAdded) {
            setMessageInputEnabled(enabled)
        }
    }

    /**
     * The empty state is refreshed first. A true value is then handled as an insert and false as a
     * removal, each run through the activity's runOnUiThread.
     */
    private fun onKeyboardStateChanged(keyboardShowing: Boolean) {
        if (isAdded) {
            updateEmptyState()
        }
        if (keyboardShowing) {
            requireActivity().runOnUiThread { onChatMessageInserted() }
        } else {
            requireActivity().runOnUiThread { onChatMessageRemoved() }
        }
    }

    /**
     * Uses the index LiveSessionManager recorded for its last removal, so the removal must already
     * have happened in the shared list.
     */
    private fun onChatMessageRemoved() {
        chatFragmentBinding.rvChat.adapter?.notifyItemRemoved(
            LiveSessionManager.instance.lastRemovedIndex()
        )
    }

    private fun onChatMessageInserted() {
        // The index passed is the last position. Callers depend on the insert having already
        // landed in the shared list.
        chatFragmentBinding.rvChat.adapter?.notifyItemInserted(
            LiveSessionManager.instance.messages().size - 1
        )

        // When the user has scrolled away, the insert raises the badge instead of moving the list:
        // three inserts show "3" and a hundredth shows "99+". Otherwise it smooth-scrolls to the
        // new last item and sets the pending flag so the scroll listener leaves the button hidden
        // during the animation.
        if (unreadScrollVisible) {
            unreadCount++
            val countText = if (unreadCount > 99) "99+" else "$unreadCount"
            chatFragmentBinding.tvUnreadCount.text = countText
            chatFragmentBinding.tvUnreadCount.visibility = View.VISIBLE
        } else {
            scrollToBottomPending = true
            val lastIndex = LiveSessionManager.instance.messages().size - 1
            // Guards an empty list, where the last index would be -1.
            if (lastIndex >= 0) {
                chatFragmentBinding.rvChat.smoothScrollToPosition(lastIndex)
            }
        }
    }


    /**
     * Used as the popup's dismiss callback, so the icon is correct even when the popup closes
     * without the button being pressed.
     */
    private fun showEmojiIcon() {
        chatFragmentBinding.messagePanel.ibEmoji.setImageResource(R.drawable.ic_liveclass_emoji_keyboard)
    }

    /**
     * Students whose chat is not allowed get the chat opened instead of the popup. Otherwise the
     * icon is chosen for the state after the toggle: a showing popup is about to close, so the
     * emoji icon returns.
     */
    private fun onEmojiButtonClicked(v: View) {
        // The cast holds because this handler is registered only on ibEmoji.
        val iv = v as ImageButton
        LogUtils.debug("@@", "setUpListeners: ")
        val isStudentChatLocked = !sessionViewModel.isChatAllowed() && (!sessionViewModel.isTutor())
        if (isStudentChatLocked) {
            sessionViewModel.setChatOpen(true)
        } else {
            if (emojiPopup.isShowing) {
                iv.setImageResource(R.drawable.ic_liveclass_emoji_keyboard)
            } else {
                iv.setImageResource(R.drawable.ic_keyboard)
            }
            emojiPopup.toggle()
        }
    }


    private fun showChatDisabledToast() {
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.chat_disabled),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Installed as etEmoji's click listener by setMessageInputEnabled while input is locked, so a
     * tap explains why typing does nothing.
     */
    private fun onChatInputClicked(v: View) {
        showChatDisabledToast()
    }

    /**
     * Hand-raise replaces send only when all five hold: handRaiseEnabled, chat allowed, the field
     * empty, isChatEmpty true and video enabled. For example, with an empty field and hand raise
     * enabled but video off, send stays visible.
     */
    private fun updateSendButtonState(isChatEmpty: Boolean) {
        if (handRaiseEnabled && sessionViewModel.isChatAllowed()) {
            if (chatFragmentBinding.messagePanel.etEmoji.text.toString().isEmpty() && isChatEmpty && sessionViewModel.isVideoEnabled()) {
                chatFragmentBinding.messagePanel.ibSend.hide()
                chatFragmentBinding.messagePanel.ibHandRaise.show()
                return
            }
        }
        chatFragmentBinding.messagePanel.ibSend.show()
        chatFragmentBinding.messagePanel.ibHandRaise.hide()
    }

    /**
     * Whitespace-only input is trimmed to empty and not sent, but the field is still cleared. The
     * click arrives on the UI thread, so runOnUiThread runs the block at once, before setText("").
     */
    private fun onSendClicked(v: View) {
        val enteredMessage = chatFragmentBinding.messagePanel.etEmoji.text.toString().trim()
        if (enteredMessage.isNotEmpty()) {
            requireActivity().runOnUiThread {
                if (sessionViewModel.isRecordedMode()) {
                    LiveSessionManager.instance
                        .sendRecordedMessage(enteredMessage)
                } else {
                    // A pc session always sends privately. Otherwise the metadata's pc flag
                    // decides.
                    val isPrivate = if (sessionViewModel.isPcSession()) {
                        true
                    } else {
                        sessionViewModel.getMetaData2().pc
                    }
                    MessageSender.send(
                        Messages(
                            "",
                            enteredMessage,
                            "",
                            MessageType.OUTGOING_MESSAGE.ordinal,
                            "",
                            false
                        ),
                        isPrivate,
                        sessionViewModel.isTutor()
                    )
                }
            }
        }
        chatFragmentBinding.messagePanel.etEmoji.setText("")
    }

    /**
     * Jumps without animation to the last index of LiveSessionManager's list.
     */
    private fun onScrollToBottomClicked(v: View) {
        chatFragmentBinding.rvChat.scrollToPosition(LiveSessionManager.instance.messages().size - 1)
    }

    /**
     * Only applied when the RecyclerView holds a ChatRVAdapter. Otherwise the list is dropped.
     */
    private fun updateBlockedList(it: ArrayList<String>) {
        chatFragmentBinding.rvChat.adapter?.let { adapter ->
            if (adapter is ChatRVAdapter) {
                adapter.setBlockedUsers(it)
            }
        }
    }

    /**
     * Two streams are observed. Full metadata is handed to applyTutorMetaData on a later main-loop
     * turn. Updated metadata is handled inline, using the student wording for the private-chat
     * label, and also drives chat events, blocking and hand raise.
     */
    private fun observeSessionData() {

        sessionViewModel.sessionMetaDataLive.observe(viewLifecycleOwner) {
            postSessionMetaData(it)
        }

        sessionViewModel.sessionMetaDataUpdatedLive.observe(viewLifecycleOwner) { metaData ->
            metaData?.pin?.let { pinnedData ->
                if (pinnedData.m.isNotEmpty()) {
                    chatFragmentBinding.setPinnedMessage(pinnedData.m)
                    if (pinnedData.t.contains("PM") || pinnedData.t.contains("AM")) {
                        chatFragmentBinding.setPinnedMessageTime(pinnedData.t)
                    } else {
                        chatFragmentBinding.setPinnedMessageTime(
                            DateUtils.formatMillis(
                                pinnedData.t.toLong(),
                                DateUtils.timeFormatPattern
                            )
                        )
                    }
                    chatFragmentBinding.tvTimeStamp.show()
                    chatFragmentBinding.containerPinnedChats.show()
                } else {
                    chatFragmentBinding.containerPinnedChats.hide()
                }
            }
            // A pc session forces private chat on whatever the metadata says. Only outside one
            // does metaData.pc decide.
            if (sessionViewModel.isPcSession()) {
                LogUtils.debug(
                    "ChatFragment",
                    "observeChangeInSessionMetaDataValues: pcSession true"
                )
                sessionViewModel.setPrivateChatEnabled(true)
                chatFragmentBinding.containerPrivateChatLabel.show()
                chatFragmentBinding.tvPrivateChatLabel.text =
                    getString(R.string.private_chat_label_text_for_student)
            } else {
                LogUtils.debug(
                    "##",
                    "observeChangeInSessionMetaDataValues: pcSession false"
                )
                metaData?.let {
                    if (it.pc) {
                        sessionViewModel.setPrivateChatEnabled(true)
                        chatFragmentBinding.containerPrivateChatLabel.show()
                        chatFragmentBinding.tvPrivateChatLabel.text =
                            getString(R.string.private_chat_label_text_for_student)
                    } else {
                        sessionViewModel.setPrivateChatEnabled(false)
                        chatFragmentBinding.containerPrivateChatLabel.hide()
                    }
                }
            }
            // A null metaData passes the safe calls above and then stops here. Later lines rely
            // on this check through smart casting.
            metaData ?: return@observe
            // Only students post chat enable or disable events on the manager's bus. A null chat
            // flag posts nothing.
            metaData.chat?.let {
                if (!sessionViewModel.isTutor()) {
                    if (it) {
                        LiveSessionManager.instance.eventBus.post(ChatEnabledEvent())
                    } else {
                        LiveSessionManager.instance.eventBus.post(ChatDisabledEvent())
                    }
                }
            }
            // When the user is blocked, the input, the got-it prompt and hand raise are all turned
            // off. Otherwise the blocked panel is hidden, and when hand raise is allowed the
            // got-it prompt takes the input's place. handRaiseEnabled is set to true only with
            // video on and is left unchanged when video is off.
            metaData.blocked?.let {
                if (it.contains(
                        sessionViewModel.getStudentStats().getUserId().toString()
                    )
                ) {

                    chatFragmentBinding.blockedPanel.root.show()
                    chatFragmentBinding.messagePanel.root.hide()
                    handRaiseEnabled = false
                    chatFragmentBinding.llGotItParent.root.hide()
                } else {
                    chatFragmentBinding.blockedPanel.root.hide()
                    if(sessionViewModel.isHandRaiseAllowed()){
                        chatFragmentBinding.messagePanel.root.hide()
                        chatFragmentBinding.llGotItParent.root.show()
                    }else{
                        chatFragmentBinding.messagePanel.root.show()
                        chatFragmentBinding.llGotItParent.root.hide()
                    }
                    if (sessionViewModel.isVideoEnabled()) {
                        handRaiseEnabled = true
                    }
                }
                // Passes true exactly when the user is not on the blocked list.
                updateSendButtonState(!it.contains(sessionViewModel.getStudentStats().getUserId().toString()))
                // setMessageInputEnabled(true) is the branch that makes the controls unclickable,
                // so a locked chat locks the input and an unlocked one restores it.
                if(LiveSessionManager.instance.chatLocked.get()){
                    setMessageInputEnabled(true)
                }else{
                    setMessageInputEnabled(false)
                }
                updateBlockedList(it)
            }
            // Runs for every non-null metadata, even when the blocked list is null.
            updateHandRaiseVisibility(metaData.hr)
        }
    }

    /**
     * Posting to the main looper defers applyTutorMetaData to a later message, even when the
     * observer already runs on the main thread.
     */
    private fun postSessionMetaData(metaData: HMSMetaDataValues) {
        Handler(Looper.getMainLooper()).post {
            applyTutorMetaData(metaData)
        }
    }

    /**
     * updateSendButtonState runs before handRaiseEnabled is reassigned, so it sees the value from
     * before this call. The field ends up true when canRaiseHand is true and otherwise follows
     * visible.
     */
    private fun updateHandRaiseVisibility(visible: Boolean) {
        if (visible) {
            updateSendButtonState(true)
        } else {
            updateSendButtonState(sessionViewModel.canRaiseHand())
        }
        handRaiseEnabled = if (sessionViewModel.canRaiseHand()) true else visible
    }

    /**
     * Pin selections update the pinned message. Other option selections forward their two values
     * to the view model. Any other event type is ignored.
     */
    private fun onChatOptionClicked(chatEvent: ChatOptionClickEvents) {
        if (chatEvent is ChatOptionClickEvents.PinnedMessage) {
            sessionViewModel.updatePinnedMessage(chatEvent.message)
        } else if (chatEvent is ChatOptionClickEvents.OptionSelected) {
            sessionViewModel.updateChatOption(chatEvent.first, chatEvent.second)
        }
    }

    /**
     * Changes the existing layout params in place and assigns them back, which requests a new
     * layout. The view must already have layout params.
     */
    private fun setViewSize(v: View, sizeInPx: Int) {
        val params = v.layoutParams
        params.height = sizeInPx
        params.width = sizeInPx
        v.layoutParams = params
    }

    private fun setViewPadding(v: View, paddingInPx: Int) {
        v.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
    }

    /**
     * The enabled style uses 48dp buttons with 12dp padding inside a 16dp padded row. The compact
     * style uses 32dp buttons with 8.5dp padding inside an 8dp row.
     */
    private fun applyMessagePanelStyle(enabled: Boolean) {
        var widthHeight = 0
        var buttonPaddings = 0
        var layoutPadding = 0
        var textSize = 16.0f
        if (enabled) {
            layoutPadding = ImageUtils.dp(16.0f)
            widthHeight = ImageUtils.dp(48.0f)
            buttonPaddings = ImageUtils.dp(12.0f)
        } else {
            layoutPadding = ImageUtils.dp(8.0f)
            widthHeight = ImageUtils.dp(32.0f)
            buttonPaddings = ImageUtils.dp(8.5f)
            textSize = 12.0f
        }
        setViewSize(chatFragmentBinding.messagePanel.ibEmoji, widthHeight)
        setViewSize(chatFragmentBinding.messagePanel.ibSend, widthHeight)
        setViewSize(chatFragmentBinding.messagePanel.ibHandRaise, widthHeight)
        setViewPadding(chatFragmentBinding.messagePanel.llMessageParent, layoutPadding)
        setViewPadding(chatFragmentBinding.messagePanel.ibEmoji, buttonPaddings)
        // Leaves the hand-raise padding at zero while a request or acceptance is shown, matching
        // what applyHandRaiseState set.
        if (handRaiseIdle) {
            setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, buttonPaddings)
        }else{
            setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, ImageUtils.dp(0f))
        }
        // The text is 16sp when enabled and 12sp in the compact style.
        chatFragmentBinding.messagePanel.etEmoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * Tutors are never affected. true makes the emoji button and input unclickable, hides the
     * cursor, stops the soft keyboard and disables send, and tapping the input then shows a toast.
     * false undoes all of that, but only for users who are not blocked.
     */
    private fun setMessageInputEnabled(enabled: Boolean) {
        if (!sessionViewModel.isTutor()) {
            if (enabled) {
                chatFragmentBinding.messagePanel.ibEmoji.isClickable = false
                chatFragmentBinding.messagePanel.etEmoji.isClickable = false
                chatFragmentBinding.messagePanel.etEmoji.isCursorVisible = false
                chatFragmentBinding.messagePanel.etEmoji.showSoftInputOnFocus = false
                chatFragmentBinding.messagePanel.ibSend.isEnabled = false
                chatFragmentBinding.messagePanel.etEmoji.setOnClickListener(this::onChatInputClicked)
            } else {

                if (!sessionViewModel.isUserBlocked(sessionViewModel.getStudentStats().getUserId().toString())) {
                    chatFragmentBinding.messagePanel.ibEmoji.isClickable = true
                    chatFragmentBinding.messagePanel.etEmoji.isClickable = true
                    chatFragmentBinding.messagePanel.etEmoji.isCursorVisible = true
                    chatFragmentBinding.messagePanel.etEmoji.showSoftInputOnFocus = true
                    chatFragmentBinding.messagePanel.ibSend.isEnabled = true
                    chatFragmentBinding.messagePanel.etEmoji.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Skipped when detached, for tutors and while the chat lock is on. Each branch calls
     * setBackgroundColor and setBackgroundResource, and the second call replaces what the first
     * set.
     */
    private fun setChatEnabledStyle(enabled: Boolean) {
        if (!isAdded ||
            sessionViewModel.isTutor() ||
            LiveSessionManager.instance.chatLocked.get()
        ) {
            return
        }
        if (enabled) {
            chatFragmentBinding.llLiveSessionChatParent.setBackgroundResource(0)
            context?.let {
                chatFragmentBinding.llLiveSessionChatParent.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
            }
            chatFragmentBinding.clHeader.hide()
            chatFragmentBinding.view3.hide()
            // The enabled style brings hand raise back according to the metadata's hr flag. The
            // compact style forces the send button by passing false.
            updateHandRaiseVisibility(sessionViewModel.getMetaData2().hr)
        } else {
            chatFragmentBinding.llLiveSessionChatParent.setBackgroundColor(Color.TRANSPARENT)
            chatFragmentBinding.llLiveSessionChatParent.setBackgroundResource(R.drawable.less_rounded_corners)
            chatFragmentBinding.clHeader.show()
            chatFragmentBinding.view3.show()
            updateSendButtonState(false)
        }
        applyMessagePanelStyle(enabled)
    }

    /**
     * The isInitialized guard covers emissions that arrive before the view is created.
     */
    private fun applyHandRaiseState(state: HandRaiseState) {
        if (!::chatFragmentBinding.isInitialized) {
            return
        }
        when (state) {
            // Glide loads the requested-state image into the button asynchronously, and the
            // padding and background are cleared so the image fills the button.
            HandRaiseState.HR_REQ -> {
                setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, ImageUtils.dp(0f))
                Glide.with(requireContext()).load(R.drawable.ic_new_hand_raise_student_1)
                    .into(chatFragmentBinding.messagePanel.ibHandRaise)
                chatFragmentBinding.messagePanel.ibHandRaise.background = null
                handRaiseIdle = false
            }

            // The accepted state shows the cancel image, set synchronously.
            HandRaiseState.HR_ACC -> {
                setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, ImageUtils.dp(0f))
                chatFragmentBinding.messagePanel.ibHandRaise.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_new_hand_raise_cancel)
                )
                chatFragmentBinding.messagePanel.ibHandRaise.background = null
                handRaiseIdle = false
            }
            else -> {
                // Any other state restores the default look. If the metadata no longer allows hand
                // raise, the displayed flag and handRaiseEnabled are also cleared before
                // visibility is updated.
                if(!sessionViewModel.getMetaData2().hr){
                    sessionViewModel.setHandRaiseDisplayed(false)
                    handRaiseEnabled= false
                    updateHandRaiseVisibility(false)
                }
                setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, ImageUtils.dp(12f))
                chatFragmentBinding.messagePanel.ibHandRaise.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.liveclass_bg_rounded_blue
                )
                chatFragmentBinding.messagePanel.ibHandRaise.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_liveclass_hand_raise
                    )
                )
                handRaiseIdle = true
            }
        }

    }


    /**
     * The expanded state is kept in tvReadMore's tag. A null or non-Boolean tag counts as
     * collapsed, so the first tap expands to four lines that can scroll.
     */
    private fun onReadMoreClicked(view: View?) {
        val isExpanded = (chatFragmentBinding.tvReadMore.tag as? Boolean) ?: false
        if (isExpanded) {
            chatFragmentBinding.tvPinnedMessage.movementMethod = null;
            chatFragmentBinding.tvPinnedMessage.maxLines = 1;
            chatFragmentBinding.tvReadMore.text = getString(R.string.live_class_read_more);
            chatFragmentBinding.tvReadMore.tag = false;
        } else {
            chatFragmentBinding.tvPinnedMessage.movementMethod = ScrollingMovementMethod();
            chatFragmentBinding.tvPinnedMessage.maxLines = 4;
            chatFragmentBinding.tvReadMore.text = getString(R.string.live_class_read_less);
            chatFragmentBinding.tvReadMore.tag = true;
        }
    }

    companion object {
        /**
         * Takes no arguments. Everything the fragment needs comes from activity-scoped view models
         * and LiveSessionManager.
         */
        fun newInstance(): ChatFragment = ChatFragment()
    }

}
