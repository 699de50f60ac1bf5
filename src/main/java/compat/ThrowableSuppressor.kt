/*
 * Routes Kotlin's internal suppressed-exception hook to the platform Throwable.addSuppressed
 * method. It detects the Android API level once by reflection and caches the result in SdkVersion.
 * The file-level suppressions let it extend the internal PlatformImplementations class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package compat

import kotlin.internal.PlatformImplementations

/** Uses [Throwable.addSuppressed] when the SDK level is unknown or at least 19, else defers to the base implementation. */
open class ThrowableSuppressor : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkNullOrAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    fun isSdkNullOrAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.SDK_INT
        return sdkInt == null || sdkInt >= version
    }

    object SdkVersion {
        /**
         * Resolves once, on first access. Off Android, a missing field, a non-Int value, or any
         * value of zero or below gives null, which isSdkNullOrAtLeast treats as supported.
         */
        val SDK_INT: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
