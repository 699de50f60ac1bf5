/*
 * A service with no other overrides; onBind returns null, so binding yields no interface.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics

import android.app.Service
import android.content.Intent
import android.os.IBinder

class YoutubeAnalyticsService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
