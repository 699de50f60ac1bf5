/*
 * Shows categories as radio buttons and tracks one picked category. A tap stores that category and
 * redraws every row, so only the picked one stays checked. updateCategories replaces the list and
 * keeps only items whose id matches a filter value.
 */
package adapters

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryItem

/**
 * Categories to pick one of; with [filters], only those whose id is among the filters' values.
 */
class CategoriesAdapter(
    private val categories: ArrayList<CategoryItem>,
    private val filters: HashMap<String, Any>?
) : RecyclerView.Adapter<CategoriesAdapter.CategoryHolder>() {

    /**
     * Null until the first tap; updateCategories leaves it as it was.
     */
    private var selectedCategory: CategoryItem? = null

    class CategoryHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    fun getSelectedCategory(): CategoryItem? = selectedCategory

    fun updateCategories(list: ArrayList<CategoryItem>) {
        categories.clear()
        // Values and ids are compared as strings, so a filter value of 12 or "12" keeps an item
        // with id 12; null filters keep every item.
        categories.addAll(list.filter { item -> filters == null || filters.values.any { "$it" == "${item.id}" } })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(RadioButton(parent.context))

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = categories[position]
        holder.button.text = category.name
        holder.button.isChecked = category == selectedCategory
        holder.button.setOnClickListener {
            selectedCategory = category
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = categories.size
}
