/*
 * A service with no other overrides; onBind returns null, so binding yields no interface.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.sendservice

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SendNewNoticeService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
