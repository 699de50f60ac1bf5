package co.valmera.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.fensatix.FensaTix

/**
 * The app's process-wide entry point; its statics give code outside a screen the app context.
 */
class ValmeraApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        FensaTix.enable()
    }

    companion object {
        lateinit var instance: ValmeraApplication
        lateinit var context: Context

        /** Cleared while a device-integrity check is under way, so that only one runs at a time. */
        var isSafetyNetCheckAllowed = true

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun deviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        /** Identifies this device's build, sent with each login. */
        @JvmStatic
        fun fingerprintId(): String = Build.FINGERPRINT
    }
}
