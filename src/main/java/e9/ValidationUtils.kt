package e9

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
