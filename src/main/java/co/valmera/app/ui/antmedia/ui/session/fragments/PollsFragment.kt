/*
 * Shows a live-session poll or quiz and its results, sharing the activity's LiveSessionViewModel.
 * Three LiveData observers feed it poll data, stats visibility and timer events. New poll data
 * goes to showPoll, which fills the option list; once the adapter has committed that list,
 * onPollSubmitted takes either the result-stats path or the answering path. The
 * pollResultStatsExecuted flag links these paths: setPollResultStats sets it so later timer ticks
 * and finish events are ignored, and showPoll clears it for each new poll. setAdapterEnabled sets
 * the adapter's option mode, which decides the branch a poll takes.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import liveclass.PollOptionAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.antmedia.CreatedPollData
import co.valmera.app.data.model.antmedia.OptionData
import co.valmera.app.data.model.antmedia.SelectedPollOption
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import app.binding.FragmentPollsBinding
import e9.ValidationUtils
import timer.TimerEvent
import app.lifecycle.LiveSessionViewModel

class PollsFragment : Fragment() {

    // View Binding
    private var _binding: FragmentPollsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    // ViewModel
    private lateinit var liveSessionViewModel: LiveSessionViewModel

    // State Management
    private var pollResultStatsExecuted: Boolean = false
    /**
     * Set in onPollSubmitted to the poll's correctAnswer, or -1 when that is null;
     * onOptionSelected compares the tapped list position against it.
     */
    private var selectedIndex: Int? = -1
    /**
     * Created on first use; each option click is routed to onOptionSelected.
     */
    private val adapter by lazy { PollOptionAdapter { onOptionSelected(it) } }
    /**
     * Stays empty until onPollSubmitted stores the current poll's id; every SelectedPollOption
     * built here carries it.
     */
    private var pollId = ""

    companion object {
        private val TAG: String = PollsFragment::class.java.simpleName
        fun newInstance(): PollsFragment = PollsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the view model instance that the
        // activity and its other fragments get from the same provider.
        liveSessionViewModel = ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
        // The return value is ignored here; later calls read pollOptionsList from it.
        liveSessionViewModel.getPollResults()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPollsBinding.inflate(inflater, container, false)
        // Also shows the no-poll placeholder, which stays until poll data arrives.
        setupListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed, so
        // no callback reaches a stale binding.
        observeViewModel()
    }

    private fun setupListeners() {
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        ValidationUtils.show(binding.noPoll)
    }

    private fun onSubmitClicked(view: View) {
        // The tag is set before the isAdded check, so it is recorded even when the fragment is
        // detached.
        liveSessionViewModel.tag = TAG
        if (!isAdded) return
        liveSessionViewModel.setSubmitVisible(false)
    }

    private fun observeViewModel() {
        liveSessionViewModel.getPollDataLiveData().observe(viewLifecycleOwner) { onPollDataChanged(it) }
        liveSessionViewModel.getStatsVisibilityLiveData().observe(viewLifecycleOwner) { onStatsVisibilityChanged(it) }
        liveSessionViewModel.getTimerEventLiveData().observe(viewLifecycleOwner) { onTimerEvent(it) }
    }

    private fun onPollDataChanged(data: CreatedPollData?) {
        liveSessionViewModel.setPollAvailable(data != null)
        if (data != null) {
            showPoll(data)
        }
        else {
            ValidationUtils.show(binding.noPoll)
            ValidationUtils.hide(binding.mainLayout)
        }
    }

    private fun onStatsVisibilityChanged(visible: Boolean) {
        if (!isAdded) return
        // While screen sharing is active, stats-visibility changes are ignored entirely.
        if (!liveSessionViewModel.isScreenShareActive()) {
            with(binding){
                if (visible) {
                    submitButton.visibility = View.GONE
                    answerHint.visibility = View.GONE
                    infoText.visibility = View.GONE
                    // Removes the rounded-corner drawable that the else branch sets, then gives a
                    // plain white background.
                    containerLayout.setBackgroundResource(0)
                    containerLayout.setBackgroundColor(resources.getColor(R.color.white))
                }
                else {
                    submitButton.visibility = View.VISIBLE
                    answerHint.visibility = View.VISIBLE
                    infoText.visibility = View.VISIBLE
                    containerLayout.setBackgroundResource(R.drawable.less_rounded_corners)
                }
            }
        }
    }

    private fun onTimerEvent(event: TimerEvent) {
        when (event) {
            is TimerEvent.Tick -> {
                // Once result stats are shown, ticks must not overwrite the result message.
                if (pollResultStatsExecuted){
                    System.out.println("OnLeaderboard pollResultStatsExecuted")
                    return
                }
                if (liveSessionViewModel.isPortrait()) {
                    // Integer division truncates, so 9,999 ms remaining shows as 9.
                    binding.portraitTimerTv.text = getString(R.string.time_left_poll, event.remainingMillis / 1000)
                    binding.portraitTimerTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_0A1629))
                } else {
                    binding.timerTv.text = getString(R.string.time_left_poll, event.remainingMillis / 1000)
                    binding.timerTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_32A22A))
                }
            }
            is TimerEvent.Finished -> {
                // Likewise keeps the result message from being replaced by the time-over text.
                if (pollResultStatsExecuted) {
                    System.out.println("OnLeaderboard OnPollTimerFinished")
                    return
                }
                onTimeOver()
            }
        }
    }

    private fun onPollSubmitted(data: CreatedPollData) {
        pollId = data.pollId.toString()
        System.out.println("OnLeaderboard Callback")

        // Runs as the submitList commit callback. If option mode is off, results are shown. In
        // option mode, a quiz saves an unattempted record and a poll only hides the stats views.
        if (!adapter.isOptionMode) {
            setPollResultStats(data)
        }else{
            if (adapter.isOptionMode && !adapter.isPoll){
                System.out.println("OnLeaderboard Save Data as Unattempted ${data.correctAnswer}")
                // A null correctAnswer gives -1.
                selectedIndex = data.correctAnswer ?: -1
                var isSelected = -1
                // On rejoin, restores the earlier choice from stored results whose pollId matches,
                // ignoring case. If several entries match, the last one sets isSelected.
                if (liveSessionViewModel.isRejoinSession){
                    liveSessionViewModel.getPollResults()?.pollOptionsList?.forEach {
                        if (data.pollId.toString().equals(it.pollId, ignoreCase = true)) {
                            isSelected = it.selection ?: -1
                            updateOptionSelection(data, it)
                        }
                    }
                }
                liveSessionViewModel.setPollActive(false)
                // With no rejoin match, isSelected stays -1, so the saved record shows no choice.
                liveSessionViewModel.updateSelectedPollOption(
                    SelectedPollOption(isSelected, pollId, -1)
                )
                setPollViewsVisibility(View.GONE)
            }else{
                setPollViewsVisibility(View.GONE)
            }
        }
    }

    private fun onOptionSelected(data: OptionData) {
        // In result mode the list is not re-marked, but the choice is still forwarded to the view
        // model below.
        if (!liveSessionViewModel.isResultMode()){
            // Marks only the item whose index equals the tapped one. For a quiz, it saves that
            // item's list position and whether the position equals selectedIndex; tapping position
            // 2 with selectedIndex 2 saves booleanToInt(true).
            adapter.currentList.forEachIndexed { index, optionData ->
                optionData.isSelected = optionData.index == data.index
                if (!adapter.isPoll && ValidationUtils.isTrue(optionData.isSelected)) {
                    System.out.println("OnLeaderboard Save Data On Option Selection")
                    liveSessionViewModel.updateSelectedPollOption(SelectedPollOption(index, pollId, ValidationUtils.booleanToInt(selectedIndex == index)))
                }
            }
            // isSelected is changed in place on items already in currentList, so a full refresh is
            // needed to redraw them.
            adapter.notifyDataSetChanged()
        }
        liveSessionViewModel.selectOption(data)
    }

    /**
     * The four stats views are always shown or hidden together.
     */
    private fun setPollViewsVisibility(visibility: Int) {
        binding.chartLayout.visibility = visibility
        binding.legendLayout.visibility = visibility
        binding.statsLayout.visibility = visibility
        binding.bottomLayout.visibility = visibility
    }

    private fun setPollResultStats(data : CreatedPollData){
        System.out.println("OnLeaderboard setPollResultStats: $data")
        // Set first, so timer events that arrive afterwards are ignored.
        pollResultStatsExecuted = true
        with(binding){
            val isPortrait = liveSessionViewModel.isPortrait()
            setPollViewsVisibility(ValidationUtils.toVisibility(isPortrait))
            System.out.println("OnLeaderboard isRejoinSession 2: ${liveSessionViewModel.isRejoinSession}")
            // In a live (not rejoined) session, the message comes from adapter.answerValue, and a
            // quiz also saves the adapter's selected index and answer value.
            if (!liveSessionViewModel.isRejoinSession) {
                val resultTv = if (isPortrait) portraitTimerTv else binding.timerTv
                setTimerTextResult(resultTv, adapter.answerValue)
                if (!adapter.isPoll) {
                    liveSessionViewModel.updateSelectedPollOption(SelectedPollOption(adapter.selectedIndex, pollId, adapter.answerValue))
                }
            }
            var correctCount = 0
            var wrongCount = 0
            var unattemptedCount = 0
            // Counts every stored result entry, whatever its pollId. On rejoin, the entry matching
            // this poll also restores the selection and result message and marks the poll
            // inactive.
            liveSessionViewModel.getPollResults()?.pollOptionsList?.forEach {
                if (liveSessionViewModel.isRejoinSession && data.pollId.toString().equals(it.pollId, ignoreCase = true)) {
                    updateOptionSelection(data, it)
                    val resultTv = if (isPortrait) portraitTimerTv else binding.timerTv
                    setTimerTextResult(resultTv, it.isCorrect)
                    liveSessionViewModel.setPollActive(false)

                }
                // An isCorrect value matching none of the three constants is not counted.
                when (it.isCorrect){
                    AppConstants.AttendanceStatus.YES.value -> correctCount++
                    AppConstants.AttendanceStatus.NO.value -> wrongCount++
                    AppConstants.AttendanceStatus.INVALID.value -> unattemptedCount++
                }
            }
            // Counts are written only in portrait, where the stats views are visible.
            if (isPortrait){
                correctCountTv.text = correctCount.toString()
                wrongCountTv.text = wrongCount.toString()
                unattemptedCountTv.text = unattemptedCount.toString()
            }
            // If nothing was counted, including when results are null or empty, the stats views
            // are hidden.
            if (correctCount == 0 && wrongCount == 0 && unattemptedCount == 0) {
                setPollViewsVisibility(View.GONE)
            }
        }
    }

    private fun setQuestionMargins(leftMargin: Int, topMargin: Int) {
        // Fails with a ClassCastException if questionTv's layout params are not
        // MarginLayoutParams; the right and bottom margins are set to 0.
        val params = binding.questionTv.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(leftMargin, topMargin, 0, 0)
    }

    private fun onTimeOver() {
        val timerTv = if (liveSessionViewModel.isPortrait()) binding.portraitTimerTv else binding.timerTv
        timerTv.text = getString(R.string.time_over_poll)
        // A quiz uses the dark colour and a poll uses the red one.
        timerTv.setTextColor(ContextCompat.getColor(requireContext(), if (!adapter.isPoll) R.color.color_0A1629 else R.color.color_FF4058))
    }

    private fun setTimerTextResult(view: TextView, integer: Int?){
        // A poll has no right or wrong answer, so it gets the time-over text and the passed view
        // is not used.
        if (adapter.isPoll){
            onTimeOver()
            return
        }
        System.out.println("OnLeaderboard setTimerTextResult")
        // Anything that neither check accepts is reported as not attempted.
        val text = when {
            ValidationUtils.isCorrectAnswer(integer) -> getString(R.string.you_got_the_correct_answer)
            ValidationUtils.isWrongAnswer(integer) -> getString(R.string.you_got_the_wrong_answer)
            else -> getString(R.string.you_have_not_attempted_answer)
        }
        view.text = text
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_0A1629))
    }

    private fun showPoll(data: CreatedPollData) {
        // Cleared so this poll's timer events update the timer text again.
        this.pollResultStatsExecuted = false
        val isPortrait = liveSessionViewModel.isPortrait()
        binding.portraitTimerLayout.visibility = ValidationUtils.toVisibility(isPortrait)
        binding.timerTv.visibility = ValidationUtils.toVisibility(!isPortrait)
        ValidationUtils.hide(binding.noPoll)
        ValidationUtils.show(binding.mainLayout)
        // Option mode gets the answer prompt, an outlined question box and 15/16 dp margins;
        // otherwise it gets the result title, no background and zero margins.
        if (adapter.isOptionMode) {
            binding.pollTitleTv.text = getString(R.string.please_select_your_answer)
            binding.questionTv.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rectangle_filled_white_outline_black_r16)
            setQuestionMargins(ImageUtils.dp(15f), ImageUtils.dp(16f))
        } else {
            binding.pollTitleTv.text = getString(R.string.poll_result)
            binding.questionTv.background = null
            setQuestionMargins(ImageUtils.dp(0f), ImageUtils.dp(0f))
        }

        if (data.question.isNullOrBlank()) {
            ValidationUtils.hide(binding.questionTv)
        }
        else {
            // The question is placed into the question_str format string.
            binding.questionTv.text = String.format(getString(R.string.question_str), data.question)
            ValidationUtils.show(binding.questionTv)
        }
        binding.optionsRecycler.adapter = adapter
        adapter.pollType = data.kind.toString()
        adapter.selectedOption = data.correctAnswer
        // Options are ordered by their numeric index
        val sortedOptions = data.optionList?.sortedBy { it.index?.toInt() }
        // onPollSubmitted runs only after the adapter has applied the list, so its branching sees
        // the adapter's updated state.
        adapter.submitList(sortedOptions) { onPollSubmitted(data) }
    }

    private fun updateOptionSelection(data: CreatedPollData, option: SelectedPollOption) {
        // Sorted the same way as in showPoll, so option.selection, a position, points to the same
        // item. It is applied only when a selection exists and is in range.
        val optionsList = data.optionList?.sortedBy { it.index?.toInt() }
        if (optionsList != null && ValidationUtils.hasSelection(option.selection) &&
            ValidationUtils.isIndexInRange(optionsList.size, option.selection ?: -1)) {
            optionsList[option.selection ?: 0].isSelected = true
            System.out.println("OnLeaderboard List Updated with Selection")
            adapter.submitList(optionsList)
        }
    }

    /**
     * Read by showPoll and onPollSubmitted, so the change takes effect when the next poll data is
     * delivered.
     */
    fun setAdapterEnabled(enabled: Boolean) {
        this.adapter.isOptionMode = enabled
    }

}
