/*
 * Declares a service that refuses binding, since onBind returns null.
 */
package co.valmera.app.ui.common.jwplayer.updatesubscriberservice

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SubscriberUpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
