/*
 * Lets ListAdapter diff locale lists: an equal languageCode means the same row, and full equality
 * decides whether that row is rebound.
 */
package app.locale

import androidx.recyclerview.widget.DiffUtil
import co.valmera.app.data.model.LocaleModel

class LocaleDiffCallback : DiffUtil.ItemCallback<LocaleModel>() {

  override fun areItemsTheSame(oldItem: LocaleModel, newItem: LocaleModel): Boolean = oldItem.languageCode == newItem.languageCode

  override fun areContentsTheSame(oldItem: LocaleModel, newItem: LocaleModel): Boolean = oldItem == newItem
}
