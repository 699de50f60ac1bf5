package e9

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Boolean?.toNotNullBoolean(): Boolean = this ?: false
