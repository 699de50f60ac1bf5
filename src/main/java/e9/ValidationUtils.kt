package e9

object ValidationUtils {

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A settings flag is on when it is 1. */
    fun isEnabled(flag: Int?): Boolean = flag == 1
}
