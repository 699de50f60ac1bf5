package e9

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** An id is valid when it is positive (unset ids are 0 or -1). */
    fun isValid(id: Int): Boolean = id > 0

    fun isValidNumber(text: String?): Boolean = text?.toLongOrNull() != null
}
