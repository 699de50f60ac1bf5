package co.valmera.app.data.model

/**
 * A language the app can be shown in, and whether it is the one picked.
 */
data class LocaleModel(val languageCode: String? = null, val isSelected: Boolean = false)
