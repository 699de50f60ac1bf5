/*
 * Shows the live session's participant list with a search box, a people count and empty-state
 * panels. onCreate builds RoomViewModel from the injected factory. onCreateView inflates the
 * binding, wires the close button, clear button and search watcher, fills ParticipantsAdapter from
 * the activity-scoped LiveSessionViewModel, then starts observing LiveData. Search text goes to
 * roomViewModel, and peer-count or list-updated events resubmit its filtered participants, each
 * submit passing checkIfNoPeerJoined so roomViewModel.refresh runs. The adapter calls back into
 * this fragment through four function references: block lookup, block change, hand-raise limit and
 * hand-raise counter.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.antmedia.RoomParticipants
import co.valmera.app.data.model.hms.HMSMetaDataValues
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState
import e9.hide
import e9.visible
import app.binding.RoomFragmentBinding
import java.util.concurrent.CopyOnWriteArrayList
import helpers.LogUtils
import livesession.LiveSessionManager
import app.lifecycle.LiveSessionViewModel
import viewmodels.RoomViewModel
import adapters.ParticipantsAdapter

class LiveSessionRoomFragment : BaseFragment() {
    lateinit var roomFragmentBinding: RoomFragmentBinding
    lateinit var roomViewModel: RoomViewModel
    /**
     * Scoped to the activity, so any fragment in the same activity shares it. It is lazy so
     * requireActivity runs only after the fragment is attached.
     */
    private val meetingViewModel by lazy { ViewModelProvider(requireActivity())[LiveSessionViewModel::class.java] }
    /**
     * Built on first access in setupRecyclerView. The non-tutor and hand-raise-enabled flags are
     * read once at that point, so later changes to them do not reach the adapter.
     */
    private val participantsAdapter by lazy {
        ParticipantsAdapter(
            CopyOnWriteArrayList(),
            meetingViewModel.isTutor().not(),
            meetingViewModel.isHandRaiseEnabled(),
            parentFragmentManager,
            ::isBlockedUser,
            ::onBlockStatusUpdate,
            ::isHandRaiseLimitAvailable,
            ::updateHandRaiseCounter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.debug("@@RoomFragment", "onCreate: ")
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reads the injected viewModelFactory.
        activityComponent().inject(this)
        roomViewModel = ViewModelProvider(this, viewModelFactory)[RoomViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.debug("@@RoomFragment", "onCreateView: ")
        roomFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.room_fragment, container, false)
        roomFragmentBinding.viewModel = roomViewModel
        // Needed so LiveData expressions in the layout update with this fragment's lifecycle.
        roomFragmentBinding.lifecycleOwner = this
        roomFragmentBinding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }

        setupRecyclerView()
        setupSearch()
        observeViewModels()

        return roomFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the clear icon with the search text roomViewModel holds each time the fragment
        // resumes.
        updateClearSearchIcon()
    }

    override fun onCreateViewCallback(view: View) {
    }

    private fun setupSearch() {
        roomFragmentBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so input made only of spaces counts as an empty search and
                // hides the clear icon.
                roomViewModel.setSearch(s.toString().trim())
                updateClearSearchIcon()
            }
        })

        roomFragmentBinding.ivClearSearchText.setOnClickListener {
            onClearSearchClicked(it)
        }
    }

    /**
     * Configures the participants RecyclerView and submits the current participants.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = RecyclerView.VERTICAL
        }

        roomFragmentBinding.rvParticipants.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = participantsAdapter
        }

        // The first submit uses meetingViewModel's full participant list. Later submits use
        // roomViewModel's search-filtered list.
        participantsAdapter.submit(
            meetingViewModel.getParticipants(),
            ::checkIfNoPeerJoined
        )
    }

    private fun observeViewModels() {
        LiveSessionManager.getInstance().getPeersCountLive()
            .observe(viewLifecycleOwner) { peersCount -> onPeerCountChanged(peersCount) }

        meetingViewModel.sessionMetaDataLive
            .observe(viewLifecycleOwner) { onBlockedListUpdated(it) }

        meetingViewModel.participantUpdates().observe(viewLifecycleOwner) {
            onParticipantUpdated(it)
        }

        roomViewModel.listUpdatedLive()
            .observe(viewLifecycleOwner) { isListUpdated -> onListUpdated(isListUpdated) }

        roomViewModel.noPeerFoundOnSearchLive()
            .observe(viewLifecycleOwner) { isNoPeerFoundOnSearch -> onNoSearchResultChanged(isNoPeerFoundOnSearch) }

        roomViewModel.noPeerJoinedLive()
            .observe(viewLifecycleOwner) { isNoPeerJoined -> onNoPeerJoinedChanged(isNoPeerJoined) }

        meetingViewModel.peopleCountLive()
            .observe(viewLifecycleOwner) {
                onPeopleCountChanged(it)
            }
    }

    /**
     * Checks if a given user is blocked.
     */
    private fun isBlockedUser(peerId: String): Boolean =
        meetingViewModel.isUserBlocked(peerId)

    private fun isHandRaiseLimitAvailable(): Boolean =
        meetingViewModel.isHandRaiseLimitAvailable()

    /**
     * Public, and also passed to the adapter. True adds to the hand-raise count and false removes
     * from it.
     */
    fun updateHandRaiseCounter(add: Boolean) {
        meetingViewModel.updateHandRaise(add)
    }

    private fun updateClearSearchIcon() {
        // The icon shows only while the stored search text is non-empty.
        if (roomViewModel.getSearchText().isNotEmpty()) {
            roomFragmentBinding.ivClearSearchText.visible()
        } else {
            roomFragmentBinding.ivClearSearchText.hide()
        }
    }

    /**
     * Applies a block status change and refreshes the affected row.
     */
    private fun onBlockStatusUpdate(status: String?, pos: Int, connId: String?) {
        // A null status is ignored: nothing is stored and the row is not redrawn. pos is the
        // adapter position of the row to refresh.
        if (status != null) {
            meetingViewModel.setBlockStatus(status, connId)
            roomFragmentBinding.rvParticipants.adapter?.notifyItemChanged(pos)
        }
    }

    private fun onBlockedListUpdated(updatedMetadata: HMSMetaDataValues) {
        // A missing blocked list stops here, so no rows are redrawn.
        val blockedUserIds = updatedMetadata.blocked ?: return
        // Each blocked ID is checked against every participant, so the cost is blocked count times
        // participant count. Indices come from meetingViewModel.getParticipants(), and each
        // matching connectionID redraws that row.
        blockedUserIds.forEach { connectionId ->
            meetingViewModel.getParticipants().forEachIndexed { index, participant ->
                if (participant.connectionID == connectionId) {
                    roomFragmentBinding.rvParticipants.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private fun onParticipantUpdated(peer: RoomParticipants) {
        participantsAdapter.update(peer)
        // A peer who withdraws an accepted hand raise frees a slot, so the counter is decreased.
        if (peer.studentMetaData?.handraiseStatus == HandRaiseState.HR_REQ_ACC_WITHDRAW.name) {
            updateHandRaiseCounter(false)
        }
    }

    private fun onCloseClicked(view: View) {
        meetingViewModel.setTag("@@RoomFragment")
        // The tag is always set, but speaker mode is turned off only while the fragment is
        // attached.
        if (isAdded) {
            meetingViewModel.setSpeakerOn(false)
        }
    }

    private fun onClearSearchClicked(v: View) {
        // Setting empty text also fires afterTextChanged, which clears the stored search and hides
        // the clear icon.
        roomFragmentBinding.etSearch.setText("")
        roomFragmentBinding.llNoSearchResult.hide()
    }

    private fun onListUpdated(isListUpdated: Boolean) {
        // Returns early when detached, because requireActivity would throw.
        if (!isAdded) return
        if (isListUpdated) {
            // runOnUiThread runs the block at once if called on the main thread and otherwise
            // posts it there.
            requireActivity().runOnUiThread {
                // Submits the search-filtered list, as the peer-count path does.
                participantsAdapter.submit(roomViewModel.getFilteredParticipants(), ::checkIfNoPeerJoined)
            }
        }
    }

    private fun onNoSearchResultChanged(isNoPeerFoundOnSearch: Boolean) {
        if (isNoPeerFoundOnSearch) {
            roomFragmentBinding.llNoSearchResult.visible()
            // The message includes the current search text, so the user sees which query found
            // nothing.
            roomFragmentBinding.tvNoResultDesc.text = getString(R.string.live_class_no_result_desc, roomViewModel.getSearchText())
        } else {
            roomFragmentBinding.llNoSearchResult.hide()
        }
    }

    private fun onNoPeerJoinedChanged(isNoPeerJoined: Boolean) {
        if (isNoPeerJoined) roomFragmentBinding.liveClassEmptyChatLayout.visible() else roomFragmentBinding.liveClassEmptyChatLayout.hide()
    }

    private fun onPeopleCountChanged(count: Int) {
        // Speaker mode shows the plain label. Multi-participant mode formats the count through
        // computeStreamSuffix(count, 1). Otherwise the raw count goes in, so a count of 5 is
        // formatted into people_count as 5.
        if (meetingViewModel.isSpeakerOn()) {
            roomFragmentBinding.tvPeopleCount.text = getString(R.string.people)
        } else if (meetingViewModel.isMultiParticipant()) {
            roomFragmentBinding.tvPeopleCount.text = String.format(
                getString(R.string.people_count),
                meetingViewModel.computeStreamSuffix(count, 1)
            )
        } else {
            roomFragmentBinding.tvPeopleCount.text = String.format(getString(R.string.people_count), count)
        }
    }

    /**
     * Resubmits the participant list when the peer count changes.
     */
    private fun onPeerCountChanged(peersCount: Int) {
        // The count value itself is not used; a change only triggers a resubmit of the filtered
        // list while attached.
        if (isAdded.not()) return
        requireActivity().runOnUiThread {
            participantsAdapter.submit(roomViewModel.getFilteredParticipants(), ::checkIfNoPeerJoined)
        }
    }

    private fun checkIfNoPeerJoined() {
        // Passed to every submit, so roomViewModel recomputes its state after the adapter receives
        // a list.
        roomViewModel.refresh()
    }

    companion object {
        fun newInstance(): LiveSessionRoomFragment = LiveSessionRoomFragment()
    }
}
