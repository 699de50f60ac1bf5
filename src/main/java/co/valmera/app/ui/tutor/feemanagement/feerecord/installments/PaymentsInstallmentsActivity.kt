/*
 * Loads one student's installments through DataManager without a presenter. The request uses the
 * stored access token and the parsed student id, runs on the io scheduler and delivers on the ui
 * scheduler. On success, show fills three RecyclerViews, one per installment state, each with its
 * own adapter view type. On error, the loader is hidden and BaseActivity's handleError takes over.
 * A retry repeats the whole fetch. The subscription is kept in a CompositeDisposable that
 * onDestroy clears.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.installments.InstallmentAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.data.model.payments.transactions.StudentInstallmentsModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseActivity
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * A fee record's installments of one student (extra [PARAM_STUDENT_ID]), from the backend: unpaid,
 * upcoming and paid, each list in its status's style; a tap shows the installment picked.
 */
class PaymentsInstallmentsActivity : BaseActivity(), InstallmentAdapter.OnInstallmentClickListener {

    /**
     * Injected in onCreate before fetchInstallments uses it.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Provides the io scheduler for the request and the ui scheduler for the callbacks.
     */
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Holds every request so that onDestroy can drop it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Injection must come before the fetch, because fetchInstallments reads both injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments_installments)
        activityComponent().inject(this)
        // Fetching on every creation means a recreated activity loads again.
        fetchInstallments()
    }

    /**
     * Runs from onCreate and again from onRetry.
     */
    private fun fetchInstallments() {
        // Paired with hideLoading on both the success path and the error path.
        showLoading()
        // A missing or non-numeric student id is sent as -1.
        disposables.add(dataManager.getStudentInstallments(dataManager.getAccessToken(),
            intent.getStringExtra(PARAM_STUDENT_ID)?.toIntOrNull() ?: -1)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ showInstallments(it.data) }, {
                // Hides the loader first so that the error display does not sit under a spinner.
                hideLoading()
                // Errors that are not a RetrofitException are passed on as null.
                handleError(it as? RetrofitException, null, null)
            }))
    }

    /**
     * A null installments object fills all three lists with nothing.
     */
    private fun showInstallments(installments: StudentInstallmentsModel.Installments?) {
        hideLoading()
        // View type 1 is for unpaid, 2 for upcoming and 3 for paid, which picks each list's style
        // in InstallmentAdapter.
        show(R.id.rv_unpaid, 1, installments?.unpaid)
        show(R.id.rv_upcoming, 2, installments?.upcoming)
        show(R.id.rv_paid, 3, installments?.paid)
    }

    /**
     * Each call sets a fresh layout manager and adapter, so a retry replaces the lists instead of
     * appending to them.
     */
    private fun show(listId: Int, viewType: Int, installments: List<FeeTransaction>?) {
        findViewById<RecyclerView>(listId).apply {
            // Qualified with this@ because inside apply, this refers to the RecyclerView.
            layoutManager = LinearLayoutManager(this@PaymentsInstallmentsActivity)
            adapter = InstallmentAdapter(viewType).apply {
                setOnInstallmentClickListener(this@PaymentsInstallmentsActivity)
                // Items are added before the adapter is attached, and a null list adds nothing.
                instalments.addAll(installments.orEmpty())
            }
        }
    }

    /**
     * Fires from any of the three lists, because all the adapters share this listener.
     */
    override fun onInstallmentClick(paymentTransaction: FeeTransaction) {
        findViewById<TextView>(R.id.tv_picked).text = getString(R.string.installment_picked_x, paymentTransaction.transactionName)
    }

    /**
     * A retry refetches every list, whatever feature is named.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = fetchInstallments()

    /**
     * Clears before super, so a reply that arrives late never reaches a destroyed activity.
     */
    override fun onDestroy() {
        // clear disposes of pending requests but keeps the container usable.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val PARAM_STUDENT_ID = "studentId"
    }
}
