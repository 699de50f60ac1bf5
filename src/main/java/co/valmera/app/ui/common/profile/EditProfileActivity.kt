/*
 * Shows a tutor's bank details. The presenter loads them and calls showBankDetails back, once in
 * onCreate and again on each Refresh tap. The activity serves as the presenter's view from
 * onAttach in onCreate to onDetach in onDestroy, and it passes retries through to the presenter.
 */
package co.valmera.app.ui.common.profile

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.bank.contract.TutorBankView
import co.lynde.xzgat.R
import co.valmera.app.data.model.payments.TutorBankDetailsModel
import co.valmera.app.ui.base.BaseActivity
import profile.TutorBankPresenter
import javax.inject.Inject

/**
 * The tutor's bank details, with a refresh.
 */
class EditProfileActivity : BaseActivity(), TutorBankView {

    @Inject
    lateinit var presenter: TutorBankPresenter<TutorBankView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // Injection must come before onAttach and the first refresh, because both use the injected
        // presenter.
        activityComponent().inject(this)
        presenter.onAttach(this)
        findViewById<Button>(R.id.btnRefresh).setOnClickListener { refresh() }
        refresh()
    }

    override fun getBaseActivity(): BaseActivity = this

    override fun showBankDetails(data: TutorBankDetailsModel.TutorBankDetails) {
        // Fills the bank_details string with the holder name, account number, ifscCode and bank
        // name, in that order.
        findViewById<TextView>(R.id.tvBankDetails).text =
            getString(R.string.bank_details, data.accountHolderName, data.accountNumber, data.ifscCode, data.bankName)
    }

    override fun refresh() = presenter.loadBankDetails()

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
