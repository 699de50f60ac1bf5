package co.valmera.app.cloudmessaging.handle

import co.valmera.app.ValmeraApplication
import com.google.firebase.messaging.FirebaseMessagingService
import data.DataManager
import javax.inject.Inject

/** Receives this device's messaging token and keeps it, for removing the device in the settings. */
class FcmMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate() {
        (application as ValmeraApplication).serviceComponent.injectFcmMessagingService(this)
        super.onCreate()
    }

    /**
     * Called for each new or rotated token. It is only saved here.
     */
    override fun onNewToken(token: String) = dataManager.saveDeviceToken(token)
}
