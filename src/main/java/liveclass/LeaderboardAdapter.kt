/*
 * Shows a ranked list of players, one row per LeaderboardData, and highlights the row whose userId
 * matches the id given at construction. Callers replace the whole list through updateLeaderboard.
 * That copies the entries into the adapter's own list and redraws every row. RecyclerView then
 * builds rows in onCreateViewHolder and fills them through bindData. Ranks 1 to 3 get a medal
 * icon, and any other rank gets text from RankFormatter.
 */
package liveclass

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.antmedia.LeaderboardData
import co.lynde.xzgat.R
import app.binding.LeaderboardItemBinding
import helpers.getDrawable
import ranking.RankFormatter

class LeaderboardAdapter(private val currentUserId: String) :
    RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder>() {

    /**
     * The adapter owns this list. updateLeaderboard clears it and refills it rather than keeping
     * the caller's list, so later edits to that list reach no row until updateLeaderboard runs
     * again.
     */
    private var leaderboard = ArrayList<LeaderboardData>()

    override fun getItemCount(): Int {
        return leaderboard.size
    }

    inner class LeaderboardViewHolder(val binding: LeaderboardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(leaderboardData: LeaderboardData) {
            binding.name.text = leaderboardData.name

            // Uniform autosize with preset sizes needs API 26 (O), so older devices keep the name
            // at its layout size. The sizes are in sp, so the name takes the largest of 12 to 24
            // sp that fits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.name.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(
                        12,
                        14,
                        16,
                        18,
                        20,
                        22,
                        24
                    ), TypedValue.COMPLEX_UNIT_SP
                )
            }
            // The match ignores case, so a userId of "ABC" highlights for a currentUserId of
            // "abc". The else branch clears the background because holders are reused; without it,
            // a recycled row would keep another user's highlight.
            if(leaderboardData.userId.equals(currentUserId, true)) {
                binding.card.background = ContextCompat.getDrawable(
                    itemView.context, R.drawable.rounded_corner_blue_alpha10_r8
                )
            }else{
                binding.card.background = null
            }

            binding.correctAnswersText.text = leaderboardData.correctAnswers.toString()
            binding.wrongAnswersText.text = leaderboardData.wrongAnswers.toString()

            // Every branch sets the visibility of both rankText and rankIcon, since a recycled
            // holder may come from a row of the other kind. Rank 2 shows the second medal, while
            // rank 0, a negative rank or rank 4 and up all fall to else and show formatted text.
            when(leaderboardData.rank) {
                1 -> {
                    binding.rankText.visibility = View.GONE
                    binding.rankIcon.visibility = View.VISIBLE
                    binding.rankIcon.setImageDrawable(
                        getDrawable(
                            R.drawable.ic_leaderboard_first, itemView.context
                        )
                    )
                }
                2 -> {
                    binding.rankText.visibility = View.GONE
                    binding.rankIcon.visibility = View.VISIBLE
                    binding.rankIcon.setImageDrawable(
                        getDrawable(
                            R.drawable.ic_leaderboard_second, itemView.context
                        )
                    )
                }
                3 -> {
                    binding.rankText.visibility = View.GONE
                    binding.rankIcon.visibility = View.VISIBLE
                    binding.rankIcon.setImageDrawable(
                        getDrawable(
                          R.drawable.ic_leaderboard_third, itemView.context
                        )
                    )
                }
                else -> {
                    binding.rankText.visibility = View.VISIBLE
                    binding.rankIcon.visibility = View.GONE
                    binding.rankText.text = RankFormatter.format(leaderboardData.rank)
                }
            }
        }
    }

    /**
     * notifyDataSetChanged redraws all rows even if only one changed, and an empty list leaves the
     * leaderboard blank.
     */
    fun updateLeaderboard(leaderboardList: ArrayList<LeaderboardData>) {
        leaderboard.clear()
        leaderboard.addAll(leaderboardList)
        // Inform the adapter about the changes in the data set
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: LeaderboardViewHolder,
        position: Int
    ) {
        leaderboard[position]?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LeaderboardViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params apply.
        val binding =
            LeaderboardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return LeaderboardViewHolder(binding)
    }
}
