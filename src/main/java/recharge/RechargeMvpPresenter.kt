/*
 * Declares presenter actions for loading SMS and live data and for submitting either kind of
 * recharge.
 */
package recharge

import mvp.MvpPresenter
import mvp.MvpView

interface RechargeMvpPresenter<V:MvpView>:MvpPresenter<V>{

    fun fetchSmsData()

    fun rechargeLive(paymentId:String,amount:Long,smsUnits:Long)

    fun rechargeSms(paymentId:String,amount:Long,smsUnits:Long)

    fun fetchLiveData()

}
