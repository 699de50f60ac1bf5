/*
 * View contract for app sharing: it receives sharing data to show, or is told that sharing is
 * unavailable.
 */
package app.sharing

import co.valmera.app.ui.common.appSharability.data.AppSharingData

import mvp.MvpView

interface AppSharingView : MvpView {
    fun showAppSharingData(appSharingData: AppSharingData)
    fun showSharingUnavailable()
}
