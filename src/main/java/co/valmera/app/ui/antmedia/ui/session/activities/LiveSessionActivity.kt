/*
 * Runs a live class screen. onCreate binds the layout, builds the live-session, chat and Zoom view
 * models, and joins the room using the intent's string extras. Side-menu taps swap a panel
 * fragment into fragmentContainer, and the settings tap opens a dialog listing the options.
 * LiveData from the view models closes panels, updates the poll badge and leaderboard, opens a
 * course, and reports Zoom results as toasts.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveSessionBinding
import app.lifecycle.ChatViewModel
import app.lifecycle.LiveSessionViewModel
import app.zoom.ZoomViewModel
import app.zoom.ZoomViewModelFactory
import co.lynde.xzgat.R
import co.valmera.app.data.model.hms.LiveClassOptionsMenu
import co.valmera.app.ui.antmedia.ui.session.fragments.ChatFragment
import co.valmera.app.ui.antmedia.ui.session.fragments.LiveSessionRoomFragment
import co.valmera.app.ui.antmedia.ui.session.fragments.PollsFragment
import co.valmera.app.ui.antmedia.ui.session.fragments.TrialCourseLiveClassFragment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity
import data.DataManager
import e9.hide
import e9.show
import events.OptionMenuEvent
import io.reactivex.disposables.CompositeDisposable
import liveclass.LeaderboardAdapter
import liveclass.LiveClassOptionsMenuAdapter
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * A live class (extras: roomId, isTutor, recorded, pc). Its side menu opens the panels (chat,
 * people, polls, the trial course) in fragmentContainer, and the options menu: leaderboard, the
 * Zoom link and, for a tutor, the chat on or off.
 */
class LiveSessionActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    lateinit var binding: LiveSessionBinding
    lateinit var viewModel: LiveSessionViewModel
    lateinit var zoomViewModel: ZoomViewModel
    /**
     * One instance is kept for every Polls tap, so the resultModeLive observer always reaches the
     * fragment that the tap shows.
     */
    private val pollsFragment = PollsFragment.newInstance()
    private lateinit var optionsMenuAdapter: LiveClassOptionsMenuAdapter
    private lateinit var leaderboardAdapter: LeaderboardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LiveSessionViewModel::class.java)
        // The result is discarded: the call only creates the ChatViewModel in this activity's
        // ViewModelStore, and later requests with this activity as owner get that same instance.
        ViewModelProvider(this, viewModelFactory).get(ChatViewModel::class.java)
        zoomViewModel = ViewModelProvider(this, ZoomViewModelFactory(dataManager, CompositeDisposable(), schedulerProvider))
            .get(ZoomViewModel::class.java)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_live_session, null, false)
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.tvUserName.text = dataManager.getCurrentUserName()
        // A missing roomId joins with an empty string.
        viewModel.join(intent.getStringExtra("roomId").orEmpty(), flag("isTutor"), flag("recorded"), flag("pc"))

        binding.tvLiveSessionChat.setOnClickListener { showPanel(ChatFragment.newInstance(), "ChatFragment") }
        binding.tvPeople.setOnClickListener { showPanel(LiveSessionRoomFragment.newInstance(), "@@RoomFragment") }
        binding.tvPolls.setOnClickListener { showPanel(pollsFragment, PollsFragment::class.java.simpleName) }
        binding.tvBuyCourse.setOnClickListener {
            showPanel(TrialCourseLiveClassFragment.newInstance(), "@@TrialCourseLiveClass")
        }
        binding.tvSettings.setOnClickListener { showOptionsMenu() }
        optionsMenuAdapter = LiveClassOptionsMenuAdapter(optionsMenu(), ::onOptionMenuEvent)
        leaderboardAdapter = LeaderboardAdapter(dataManager.getUserId().toString())

        // Removes the panel whose tag the view model emits, and commitNow finishes the removal at
        // once. A tag the fragment manager does not hold matches nothing, and the event is
        // ignored.
        viewModel.closedPanelLive.observe(this) { tag ->
            supportFragmentManager.findFragmentByTag(tag)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        }
        viewModel.resultModeLive.observe(this) { pollsFragment.setAdapterEnabled(!it) }
        viewModel.pollDataLiveData.observe(this) { poll ->
            if (poll != null && !viewModel.isResultMode) binding.tvPollCount.show() else binding.tvPollCount.hide()
            if (viewModel.isResultMode) leaderboardAdapter.updateLeaderboard(viewModel.leaderboard)
        }
        viewModel.liveCourseDetails.observe(this) { course ->
            startActivity(Intent(this, CourseDetailActivity::class.java).putExtra("courseId", course.id))
        }
        zoomViewModel.getResponseLiveData().observe(this) { showMessage(it.message) }
        zoomViewModel.getErrorLiveData().observe(this) { showMessage(it ?: getString(R.string.something_went_wrong)) }
    }

    /**
     * "true" in any letter case gives true; "1", "yes", a missing extra or one stored as a Boolean
     * all give false.
     */
    private fun flag(name: String) = intent.getStringExtra(name).toBoolean()

    private fun showPanel(panel: Fragment, tag: String) {
        // replace drops whatever panel fragmentContainer holds, so only one shows at a time.
        // commitNow throws if the activity's state has already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, panel, tag).commitNow()
    }

    private fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun optionsMenu(): List<LiveClassOptionsMenu> {
        // Options 1 and 2 are always listed. Option 3 is added for a tutor, and since the list is
        // built once in onCreate, isTutor is checked only then.
        val options = mutableListOf(
            LiveClassOptionsMenu(1, R.drawable.ic_leaderboard_first, getString(R.string.live_class_leaderboard)),
            LiveClassOptionsMenu(2, R.drawable.ic_live_option, getString(R.string.live_class_zoom_link)),
        )
        if (viewModel.isTutor()) {
            options += LiveClassOptionsMenu(3, R.drawable.ic_keyboard, getString(R.string.live_class_chat_lock))
        }
        return options
    }

    private fun showOptionsMenu() {
        // The same adapter is shown each time, so its selected set carries over between openings.
        AlertDialog.Builder(this).setTitle(R.string.live_class_options).setView(list(optionsMenuAdapter)).show()
    }

    /** Leaderboard, the Zoom link, or (selected) the chat off and (unselected) on again. */
    private fun onOptionMenuEvent(event: OptionMenuEvent) {
        // For Tertiary, setChatEnabled receives whether the tapped option is in the adapter's
        // selectedMenus after the tap.
        when (event) {
            is OptionMenuEvent.Primary -> showLeaderboard()
            is OptionMenuEvent.Secondary -> showZoomLink()
            is OptionMenuEvent.Tertiary -> viewModel.setChatEnabled(event.option in optionsMenuAdapter.selectedMenus)
        }
    }

    private fun showLeaderboard() {
        // The leaderboard is refreshed every time the dialog opens, because otherwise the adapter
        // updates only on poll events in result mode.
        leaderboardAdapter.updateLeaderboard(viewModel.leaderboard)
        AlertDialog.Builder(this).setTitle(R.string.live_class_leaderboard).setView(list(leaderboardAdapter)).show()
    }

    private fun showZoomLink() {
        // The typed text is posted without any check here. Its reply or error comes back through
        // the zoomViewModel observers set in onCreate, which show it as a toast.
        val url = EditText(this).apply { setHint(R.string.live_class_zoom_hint) }
        AlertDialog.Builder(this).setTitle(R.string.live_class_zoom_link).setView(url)
            .setPositiveButton(R.string.live_class_save) { _, _ -> zoomViewModel.postZoomUrl(url.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Builds a new vertical RecyclerView as each dialog's body, while the adapter passed in is
     * reused.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(this).apply {
        layoutManager = LinearLayoutManager(this@LiveSessionActivity)
        this.adapter = adapter
    }
}
