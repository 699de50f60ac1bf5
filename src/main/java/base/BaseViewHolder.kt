package base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row, made with the context of its list. */
open class BaseViewHolder(context: Context?, itemView: View) : RecyclerView.ViewHolder(itemView)
