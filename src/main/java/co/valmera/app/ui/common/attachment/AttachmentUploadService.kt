/*
 * A service that adds nothing else and refuses binding, since onBind returns null to any client.
 */
package co.valmera.app.ui.common.attachment

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AttachmentUploadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
