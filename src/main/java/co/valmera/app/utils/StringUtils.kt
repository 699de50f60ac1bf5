package co.valmera.app.utils

object StringUtils {

    fun isTextNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
