package co.valmera.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.di.AppComponent
import app.di.AppComponent2
import app.di.DaggerAppComponent
import app.di.DaggerAppComponent2
import app.di.DaggerServiceComponent
import app.di.ServiceComponent
import app.fensatix.FensaTix
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import module.AppModule

/**
 * The app's process-wide entry point; its statics give code outside a screen the app context.
 */
class ValmeraApplication : Application() {

    lateinit var appComponent2: AppComponent2
    lateinit var appComponent: AppComponent
    lateinit var serviceComponent: ServiceComponent

    override fun onCreate() {
        super.onCreate()
        // Set first, so code that runs while the components are being built can already read them.
        instance = this
        context = applicationContext
        FensaTix.enable()
        EmojiManager.install(GoogleEmojiProvider())
        // Built first because appComponent and serviceComponent are both built from it.
        appComponent2 = DaggerAppComponent2.builder().appModule(AppModule(this)).build()
        appComponent2.inject(this)
        appComponent = DaggerAppComponent.builder().appComponent2(appComponent2).build()
        serviceComponent = DaggerServiceComponent.builder().appComponent2(appComponent2).build()
    }

    companion object {
        /**
         * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ValmeraApplication
        lateinit var context: Context

        /** Cleared while a device-integrity check is under way, so that only one runs at a time. */
        var isSafetyNetCheckAllowed = true

        /**
         * On Android 8 and later ANDROID_ID differs per signing key and user. It can be null.
         */
        @SuppressLint("HardwareIds")
        @JvmStatic
        fun deviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        /** Identifies this device's build, sent with each login. */
        @JvmStatic
        fun fingerprintId(): String = Build.FINGERPRINT
    }
}
