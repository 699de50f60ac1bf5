/*
 * Shows a list of locales in a RecyclerView, binding each row's model through data binding and
 * reporting row clicks to the supplied callback, while LocaleDiffCallback decides which rows
 * change when a new list is submitted.
 */
package app.locale

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.LocaleModel
import app.binding.LocaleItemBinding

class LocaleAdapter(
  private val onItemClick: (model: LocaleModel) -> Unit,
) :
  ListAdapter<LocaleModel, LocaleAdapter.LocaleViewHolder>(LocaleDiffCallback()) {

  override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) = holder.bind(position)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
    return LocaleViewHolder(LocaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  inner class LocaleViewHolder(private val binding: LocaleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
      val localeData = getItem(position)
      binding.model = localeData
      // Applies the binding now rather than on the next frame, so a recycled row does not keep
      // showing its previous locale.
      binding.executePendingBindings()
      itemView.setOnClickListener {
        onItemClick(localeData)
      }
    }
  }
}
