package co.valmera.app.cloudmessaging.handle

import android.app.Service
import android.content.Intent
import android.os.IBinder

class FcmMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
