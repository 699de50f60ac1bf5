/*
 * Shows a list of recommendation recipients by name in a RecyclerView, each row optionally with a
 * remove icon. Rows are bound straight from the list passed to the constructor, which the adapter
 * keeps and changes in place. setData replaces that list's contents, and a tap on a remove icon
 * deletes the row's recipient from it; both are followed by a full redraw.
 */
package app.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipientItemBinding
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.lynde.xzgat.R

class RecipientAdapter(
    context: Context,
    private var receipients: ArrayList<RecommendUser>,
    private val isDeleteEnable: Boolean,
    private val deleteItemListner: DeleteListener,
    private val inflater: LayoutInflater = LayoutInflater.from(context)
) : RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder>() {

    /**
     * Holds the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding, and onBindViewHolder uses that one.
     */
    private lateinit var binding: RecipientItemBinding

    override fun getItemCount(): Int {
        return receipients.size
    }

    fun setData(receipients: ArrayList<RecommendUser>) {
        this.receipients.clear()
        this.receipients.addAll(receipients)
        notifyDataSetChanged()
    }

    /**
     * Returns the held list itself, so recipients removed through the icon are already missing
     * from it.
     */
    fun getData(): ArrayList<RecommendUser> {
        return receipients
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        holder.binding.tvName.text = receipients[position].name
        // isDeleteEnable is fixed at construction and sets the icon's visibility the same way for
        // every row.
        if (isDeleteEnable) {
            holder.removeIcon.visibility = View.VISIBLE
        } else {
            holder.removeIcon.visibility = View.GONE
        }
        holder.removeIcon.setOnClickListener {
            if (receipients.size >= 1) {
                receipients.remove(receipients[position])
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        binding = RecipientItemBinding.inflate(inflater, parent, false)
        return RecipientViewHolder(binding)
    }

    inner class RecipientViewHolder(val binding: RecipientItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // the name view is looked up too, although its text is set through the binding
            val nameView: TextView = itemView.findViewById(R.id.tv_name)
        }

        val removeIcon: ImageView = itemView.findViewById(R.id.iv_remove)
    }

    interface DeleteListener{}
}
