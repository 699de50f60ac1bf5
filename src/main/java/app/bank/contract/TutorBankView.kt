/*
 * Defines what a bank-details screen must provide: its base activity, a way to show tutor bank
 * details, and a refresh.
 */
package app.bank.contract

import mvp.MvpView
import co.valmera.app.data.model.payments.TutorBankDetailsModel
import co.valmera.app.ui.base.BaseActivity

interface TutorBankView : MvpView {

    fun getBaseActivity(): BaseActivity

    fun showBankDetails(data: TutorBankDetailsModel.TutorBankDetails)

    fun refresh()
}
