/*
 * A service whose only member returns null from onBind, so no client can bind to it.
 */
package co.valmera.app.ui.common.chat

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SendChatMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
