/*
 * Shows the options of a poll or quiz either as tappable choices or as result bars, and diffs
 * submitted lists with OptionDataDiffCallback. isOptionMode picks one row layout for the whole
 * list. pollType sets isPoll, which decides whether a radio button and the right/wrong colours
 * appear. Taps go to onOptionSelectListener. In result mode, each row's position is compared with
 * selectedOption to colour it, and binding the selected row writes back selectedIndex and
 * answerValue.
 */
package liveclass

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.valmera.app.data.model.antmedia.OptionData
import co.valmera.app.utils.AppConstants
import co.lynde.xzgat.R
import app.binding.PollOptionItemBinding
import app.binding.PollResultItemBinding
import e9.isGreaterThan
import e9.isTrue
import e9.visibilityOf

class PollOptionAdapter(
    private val onOptionSelectListener: (OptionData) -> Unit
) :
    ListAdapter<OptionData, PollOptionAdapter.PollViewHolder>(OptionDataDiffCallback()) {

    /**
     * getItemViewType returns one of these for every row based on isOptionMode, so a list never
     * mixes the two layouts.
     */
    private val TYPE_OPTION = 1337
    private val TYPE_RESULT = 1338
    var isOptionMode = true

    var pollType: String = ""
        set(pollTypeStr) {
            field = pollTypeStr
            isPoll = pollTypeStr.equals(AppConstants.PollType.POLL.value, ignoreCase = true)
            answerValue = -1
        }

    var isPoll: Boolean = true
    /**
     * These are nullable, and -1 marks no value; null, like -1, equals no row position.
     */
    var selectedOption: Int? = -1
    var answerValue: Int? = -1
    var selectedIndex: Int? = -1

    override fun getItemViewType(position: Int): Int {
        return if (isOptionMode) {
            TYPE_OPTION
        } else
            TYPE_RESULT
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PollViewHolder, position: Int) = with(getItem(position)) {
        when (holder.itemViewType) {
            // The safe cast returns null and nothing binds if the holder was inflated with the
            // other layout, which happens when isOptionMode changes while old holders are reused.
            TYPE_OPTION -> (holder.binding as? PollOptionItemBinding)?.run {
                item = this@with
                executePendingBindings()
                // The radio shows only for quizzes; poll rows rely on the root's selected state
                // and click alone.
                radio.visibility = visibilityOf(!isPoll)
                if (!isPoll) {
                    radio.isChecked = isSelected == true
                    radio.setOnClickListener {
                        onOptionSelectListener(this@with)
                    }
                }
                root.isSelected = isSelected == true
                root.setOnClickListener {
                    onOptionSelectListener(this@with)
                }
            }

            TYPE_RESULT -> (holder.binding as? PollResultItemBinding)?.run {
                item = this@with
                executePendingBindings()
                val context = root.context
                // selectedIndex takes the position of the last selected row bound, and nothing
                // here clears it when no row is selected.
                if (isTrue(isSelected)) selectedIndex = holder.absoluteAdapterPosition
                // pick the result bar drawable from the selection and the right answer
                if (!isPoll && isTrue(isSelected)) {
                    println("OnLeaderboard: ${answerValue}")
                    seekBar.progressDrawable = ContextCompat.getDrawable(
                        context,
                        when (selectedOption) {
                            position -> R.drawable.poll_result_selector_green
                            else -> R.drawable.poll_result_selector_red
                        }
                    )
                    // Example: selectedOption 2 with the user's selected row at position 1 gives a
                    // red bar and NO; a selected row at position 2 gives green and YES.
                    answerValue =
                        if (selectedOption == position) AppConstants.AttendanceStatus.YES.value else AppConstants.AttendanceStatus.NO.value
                } else if (!isPoll && !isTrue(isSelected)) {
                    // For an unselected quiz row, the row at selectedOption still shows green
                    // (borderless), so the right answer is visible; the other rows show borderless
                    // red.
                    if (selectedOption == position) {
                        seekBar.progressDrawable =
                            ContextCompat.getDrawable(context, R.drawable.poll_result_selector_green_no_border)
                    } else
                        seekBar.progressDrawable = ContextCompat.getDrawable(
                            context,
                            if (!isPoll)
                                R.drawable.poll_result_selector_red_no_border
                            else
                                R.drawable.poll_result_selector
                        )
                } else
                    seekBar.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            if (!isPoll)
                                R.drawable.poll_result_selector_red_no_border
                            else
                                R.drawable.poll_result_selector
                        )

                // Quiz bars are always full. Poll bars use percentInt only when
                // isGreaterThan(percentInt, 2) holds and fall back to 3 otherwise or when
                // percentInt is null, so a low share still draws a small bar.
                seekBar.progress = if (!isPoll) 100 else if (isGreaterThan(percentInt, 2)) percentInt ?: 3 else 3

                label.text = context.getString(
                    if (isPoll) R.string.live_class_poll_votes_text else R.string.live_class_poll_answers_text,
                    "$selection"
                )
                seekBar.isSelected = isSelected == true
                // Returning true consumes every touch, so the user cannot drag the result bar.
                seekBar.setOnTouchListener { _, _ -> true }
            }
        }
    }

    /**
     * Picks the layout from isOptionMode rather than viewType, so switching modes shows the new
     * layout only once holders are created again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        return PollViewHolder(
            if (isOptionMode) {
                PollOptionItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            } else {
                PollResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            }
        )
    }

    /**
     * Keeps the binding as the ViewBinding base type; onBindViewHolder casts it back to the
     * concrete layout it expects.
     */
    inner class PollViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
