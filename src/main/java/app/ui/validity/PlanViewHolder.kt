/*
 * Binds the add-plan row: a tap anywhere on its root calls onAddPlanClick, and no plan data is
 * shown.
 */
package app.ui.validity

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPlanBinding

class PlanViewHolder(
    private val binding: ItemPlanBinding,
    private val listener: PlanActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.root.setOnClickListener {
            listener.onAddPlanClick()
        }
    }
}
