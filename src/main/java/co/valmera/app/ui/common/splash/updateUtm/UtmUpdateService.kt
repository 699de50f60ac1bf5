/*
 * An Android service whose only member is onBind, which returns null, so it offers no binding
 * interface.
 */
package co.valmera.app.ui.common.splash.updateUtm

import android.app.Service
import android.content.Intent
import android.os.IBinder

class UtmUpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
