/*
 * Shows video templates in a growing list, each row with its template's thumbnail and title.
 * updateTemplates either appends a page or, with toClear, replaces what is shown. Taps go to the
 * listener set through setOnTemplateClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.grow.videos.VideoTemplate
import co.valmera.app.utils.ImageUtils

/** The video templates: each one's thumbnail and title; a tap goes to the listener. */
class VideoTemplatesAdapter : RecyclerView.Adapter<VideoTemplatesAdapter.TemplateHolder>() {

    private val templates = ArrayList<VideoTemplate>()
    /**
     * Null until it is set, so taps before then do nothing.
     */
    private var listener: OnTemplateClickListener? = null

    fun setOnTemplateClickListener(listener: OnTemplateClickListener) {
        this.listener = listener
    }

    /** Shows [templates] after the ones listed, or in their place when [toClear]. */
    fun updateTemplates(templates: ArrayList<VideoTemplate>, toClear: Boolean) {
        // Appending lets pages arrive one after another: after two pages of 20 with toClear false,
        // 40 rows are shown.
        if (toClear) this.templates.clear()
        this.templates.addAll(templates)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = templates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TemplateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grow_collateral, parent, false))

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        val template = templates[position]
        holder.title.text = template.title
        ImageUtils.loadImage(holder.image, template.thumbnailUrl, null)
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener { listener?.onTemplateClick(template) }
    }

    class TemplateHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val image: ImageView = view.findViewById(R.id.iv_image)
    }

    interface OnTemplateClickListener {
        fun onTemplateClick(videoTemplate: VideoTemplate)
    }
}
