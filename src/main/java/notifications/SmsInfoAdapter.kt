/*
 * Shows a fixed list of strings in a RecyclerView, one row per string. onCreateViewHolder inflates
 * item_sms_info without attaching it to the parent. The holder finds info_tv once, and
 * onBindViewHolder only sets the string at that position, so the row count equals the list size.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R

class SmsInfoAdapter(private val infoList: List<String>) : RecyclerView.Adapter<SmsInfoAdapter.InfoViewHolder>() {

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.infoTextView.setText(infoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_sms_info, parent, false)
        return InfoViewHolder(view)
    }

    inner class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val infoTextView = view.findViewById<AppCompatTextView>(R.id.info_tv)

    }

}
