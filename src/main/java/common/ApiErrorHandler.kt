package common

import android.os.Bundle
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.network.retrofit.RetrofitException

/**
 * Where a view model's failed API call goes, and where its Retry comes back; it also answers who
 * is logged in and logs the view model's events.
 */
interface ApiErrorHandler {

    fun handleError(error: RetrofitException?, bundle: Bundle? = null, feature: String? = null)

    fun onRetry(bundle: Bundle?, feature: String?) {}

    fun isTutor(): Boolean = false

    fun isStudent(): Boolean = false

    fun isParent(): Boolean = false

    fun isGuest(): Boolean = false

    fun isLoggedIn(): Boolean = false

    fun isOwner(): Boolean = false

    fun getHelpVideos(): ArrayList<HelpVideoData>? = null

    fun logEvent(eventType: Int?, eventName: String?, screenName: String?, source: String?, extra: String?) {}
}
