/*
 * Lists live-class menu options with an icon and a title, turns each tap into an OptionMenuEvent
 * for the caller's callback, and tracks which rows are selected. A tap maps the row's
 * onClickMenuOption code to Primary, Secondary or Tertiary, then toggles that row in selectedMenus
 * and selectedPosition. Both of these sit on the adapter and are shared by all holders. The click
 * handler reads the holder's adapterPosition only when the tap happens, and its
 * notifyDataSetChanged leaves background painting to onBindViewHolder.
 */
package liveclass

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.hms.LiveClassOptionsMenu
import co.lynde.xzgat.R
import app.binding.OptionMenuOptionBinding
import events.OptionMenuEvent
import helpers.getDrawable
import java.util.HashSet

class LiveClassOptionsMenuAdapter(
    private val optionMenuList: List<LiveClassOptionsMenu>,
    private val onDotsOptionClickEvents: (OptionMenuEvent) -> Unit
) :
    RecyclerView.Adapter<LiveClassOptionsMenuAdapter.OptionMenuViewHolder>() {

    inner class OptionMenuViewHolder(val optionMenuOptionBinding: OptionMenuOptionBinding) :
        RecyclerView.ViewHolder(optionMenuOptionBinding.root) {

        fun bind(
            liveClassOptionsMenu: LiveClassOptionsMenu,
            onDotsOptionClickEvents: (OptionMenuEvent) -> Unit
        ) {
            // The listener is set on every bind, replacing the one from whatever row this holder
            // showed before. A code outside 1 to 3 sends no event but still toggles the selection.
            itemView.setOnClickListener {
                when (liveClassOptionsMenu.onClickMenuOption) {
                    1 -> {
                        onDotsOptionClickEvents(
                            OptionMenuEvent.Primary(
                                liveClassOptionsMenu
                            )
                        )
                    }
                    2 -> {
                        onDotsOptionClickEvents(
                            OptionMenuEvent.Secondary(
                                liveClassOptionsMenu
                            )
                        )
                    }
                    3 -> {
                        onDotsOptionClickEvents(
                            OptionMenuEvent.Tertiary(
                                liveClassOptionsMenu
                            )
                        )
                    }
                }

                toggleSelection()
            }
            optionMenuOptionBinding.icon.setImageDrawable(getDrawable(liveClassOptionsMenu.menuIcon, itemView.context))
            optionMenuOptionBinding.title.text = liveClassOptionsMenu.optionMenu
        }
        /**
         * Looks up optionMenuList by adapterPosition, so it has to run while the holder is bound
         * to a position. selectedMenus finds the item by its equals and hashCode, so two equal
         * options share one entry.
         */
        fun toggleSelection() {
            val item = optionMenuList[adapterPosition]
            // The set can hold several options, but selectedPosition keeps only the last one
            // added. Example: tapping row 0 and then row 2 leaves both in selectedMenus with
            // selectedPosition 2; tapping row 0 again removes it and sets selectedPosition to -1,
            // so row 2 stays in the set but binds white.
            if (selectedMenus.contains(item))
            {
                selectedMenus.remove(item)
                selectedPosition = -1
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_F4F4F4
                    )
                )
            }
            else
            {
                selectedMenus.add(item)
                selectedPosition = adapterPosition
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.otpless.R.color.white
                    )
                )
            }
            // Rebinds every row, and onBindViewHolder then repaints backgrounds from
            // selectedPosition, so the selected row shows grey and the others white.
            notifyDataSetChanged()
        }
    }

    /**
     * Public so callers can read the chosen options; as a HashSet, its iteration order does not
     * follow the list order.
     */
    val selectedMenus = HashSet<LiveClassOptionsMenu>()
    private var selectedPosition = -1
    override fun getItemCount(): Int {
        return optionMenuList.size
    }

    override fun onBindViewHolder(holder: OptionMenuViewHolder, position: Int) {
        // bind sets the listener and content first, and the background below then overwrites
        // whatever toggleSelection painted.
        holder.bind(optionMenuList[position], onDotsOptionClickEvents)

        // Only the row at selectedPosition (-1 when none is selected) takes the grey branch.
        if (position == selectedPosition)
        {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_F4F4F4
                )
            )
        }
        else
        {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    com.otpless.R.color.white
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionMenuViewHolder {
        val binding = OptionMenuOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionMenuViewHolder(binding)
    }

    /**
     * Returns the position itself, so an id follows the slot rather than the option in it.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
