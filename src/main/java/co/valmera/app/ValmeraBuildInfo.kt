package co.valmera.app

/**
 * Build-time settings of the app. The backend's base URL is read from the system property
 * `valmera.api.url`, so that tests and runs point the app at the API stand-in on this machine.
 */
class ValmeraBuildInfo {

    companion object {
        /**
         * Falls back to localhost port 8080 when the property is unset.
         */
        @JvmStatic
        var apiBaseUrl: String = System.getProperty("valmera.api.url") ?: "http://localhost:8080/"

        /** The organisation whose app this build is. */
        @JvmStatic
        var orgId: Int = 1

        /**
         * It is a var, so tests can change it.
         */
        @JvmStatic
        var orgCode: String = "valmera"
    }
}
