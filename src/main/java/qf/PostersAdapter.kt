/*
 * Keeps its own list of posters. updateData appends to that list or replaces it, then redraws
 * every row. Each bind sets the poster's title and loads its image URL into the row's ImageView.
 */
package qf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.grow.posters.Poster
import co.valmera.app.utils.ImageUtils

/** The poster grid: each poster's image and title. */
class PostersAdapter : RecyclerView.Adapter<PostersAdapter.PosterHolder>() {

    /**
     * Posters are copied in by addAll, so later changes to the caller's list do not reach the
     * grid.
     */
    private val posters = ArrayList<Poster>()

    /** Shows [posters] after the ones listed, or in their place when [clearData]. */
    fun updateData(posters: ArrayList<Poster>?, clearData: Boolean) {
        // With clearData and a null list the grid ends empty; without clearData a null list
        // changes nothing but still redraws every row.
        if (clearData) this.posters.clear()
        posters?.let { this.posters.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = posters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PosterHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grow_collateral, parent, false))

    override fun onBindViewHolder(holder: PosterHolder, position: Int) {
        holder.title.text = posters[position].title
        ImageUtils.loadImage(holder.image, posters[position].imageUrl, null)
    }

    class PosterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val image: ImageView = view.findViewById(R.id.iv_image)
    }
}
