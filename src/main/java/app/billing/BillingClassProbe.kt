package app.billing

/** Finds a class of an optional library, or null when the app was built without it. */
object BillingClassProbe {

    @JvmStatic
    fun findClass(className: String): Class<*>? = try {
        // Class.forName also initializes the class, so its static initializers run here on first
        // lookup.
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        // Only a missing class becomes null; linkage and initializer errors still propagate.
        null
    }
}
