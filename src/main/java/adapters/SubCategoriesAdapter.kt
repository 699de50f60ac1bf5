/*
 * Shows subcategories as checkboxes over a separate list of selected ids. updateSubCategories
 * resets that list to the preselected ids, and taps then edit it.
 */
package adapters

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryItem

/**
 * Subjects to tick any of, starting from the ones chosen before.
 */
class SubCategoriesAdapter(private val subCategories: ArrayList<CategoryItem>) :
    RecyclerView.Adapter<SubCategoriesAdapter.SubCategoryHolder>() {

    private val selectedSubCategories = ArrayList<Int>()

    class SubCategoryHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * Returns the live list, not a copy, so later taps still change what a caller holds.
     */
    fun getSelectedSubCategories(): ArrayList<Int> = selectedSubCategories

    fun updateSubCategories(list: ArrayList<CategoryItem>, preselected: ArrayList<Int>) {
        subCategories.clear()
        subCategories.addAll(list)
        selectedSubCategories.clear()
        selectedSubCategories.addAll(preselected)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubCategoryHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: SubCategoryHolder, position: Int) {
        val subCategory = subCategories[position]
        holder.checkBox.text = subCategory.name
        holder.checkBox.isChecked = subCategory.id in selectedSubCategories
        holder.checkBox.setOnClickListener {
            // By the time the click listener runs, the checkbox has already toggled, so isChecked
            // is the new state: checking adds the id and unchecking removes it.
            if (holder.checkBox.isChecked) selectedSubCategories.add(subCategory.id) else selectedSubCategories.remove(subCategory.id)
        }
    }

    override fun getItemCount() = subCategories.size
}
