package co.valmera.app.ui.tutor.smsrecharge

import android.os.Bundle
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.ui.base.BaseActivity
import recharge.RechargeMvpPresenter
import recharge.RechargeView
import javax.inject.Inject

/**
 * The organisation's SMS and live-stream credits. A recharge is recorded here once the payment
 * gateway has taken its payment (the gateway hands its payment id to [presenter]).
 */
class SmsRechargeActivity : BaseActivity(), RechargeView {

    @Inject
    lateinit var presenter: RechargeMvpPresenter<RechargeView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_recharge)
        activityComponent().inject(this)
        presenter.onAttach(this)
        presenter.fetchSmsData()
        presenter.fetchLiveData()
    }

    override fun showSmsDetails(smsDetailsData: SmsDetailsModel.SmsDetailsData?) {
        findViewById<TextView>(R.id.tv_sms_credits).text = getString(R.string.sms_credits, smsDetailsData?.availableCredits ?: 0L)
    }

    override fun showLiveStream(liveStreamResponse: LiveStreamResponseModel) {
        findViewById<TextView>(R.id.tv_live_credits).text =
            getString(R.string.live_credits, liveStreamResponse.data?.availableCredits ?: 0L)
    }

    override fun showSmsRechargeSuccess() {
        findViewById<TextView>(R.id.tv_recharge_result).setText(R.string.sms_recharged)
        presenter.fetchSmsData()
    }

    override fun showLiveRechargeSuccess() {
        findViewById<TextView>(R.id.tv_recharge_result).setText(R.string.live_recharged)
        presenter.fetchLiveData()
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
