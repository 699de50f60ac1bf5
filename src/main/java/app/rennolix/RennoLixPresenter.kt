/*
 * Declares both fetches and the timestamp formatter that BatchTestAdapter calls for its row times.
 */
package app.rennolix

import mvp.MvpPresenter

interface RennoLixPresenter<V : DashboardView> : MvpPresenter<V> {

    fun fetchRennoLix(batchCode: String?)

    fun fetchDashboard()

    fun formatDateTime(dateTime: String?): String?
}
