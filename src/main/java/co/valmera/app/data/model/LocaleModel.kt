package co.valmera.app.data.model

/**
 * A language the app can be shown in.
 */
data class LocaleModel(val languageCode: String? = null)
