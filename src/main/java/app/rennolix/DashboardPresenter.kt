/*
 * Loads the batch test list and the student dashboard through DataManager and hands the results to
 * the attached DashboardView. Each fetch shows loading, runs the request on the io scheduler,
 * observes on the ui scheduler and keeps the subscription in the shared CompositeDisposable.
 * Results and errors go to companion functions that stop early once the view is detached.
 * Otherwise they hide loading and either show the data or pass a RetrofitException to handleError
 * with a tag, which onRetry maps back to the matching fetch.
 */
package app.rennolix

import android.os.Bundle
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import schedulers.SchedulerProvider
import app.utils.DateUtils

class DashboardPresenter<V : DashboardView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(
    dataManager,
    schedulerProvider,
    compositeDisposable
), RennoLixPresenter<V> {
    /**
     * batchCode is passed through unchanged, null included. It is also captured for the error path
     * so that a retry repeats the same request.
     */
    override fun fetchRennoLix(batchCode: String?) {
        mvpView.showLoading()
        // The subscription is kept in compositeDisposable so it can be disposed together with the
        // others.
        compositeDisposable.add(
            dataManager.getRennoLix(
                dataManager.getAccessToken(),
                batchCode,
                // A student id of -1 means none and is sent as null
                if (dataManager.studentId == -1) null else dataManager.studentId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ studentBatchTestModel: StudentBatchTestModel ->
                    onRennoLixLoaded(
                        this,
                        studentBatchTestModel
                    )
                },
                    { throwable: Throwable ->
                        onRennoLixError(
                            this,
                            batchCode,
                            throwable
                        )
                    })
        )
    }

    /**
     * Same shape as fetchRennoLix, with no batch code, so the retry bundle is null.
     */
    override fun fetchDashboard() {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getStudentDashboard(
                dataManager.getAccessToken(),
                if (dataManager.studentId == -1) null else dataManager.studentId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ studentDashboardModel: StudentDashboardModel ->
                    onDashboardLoaded(
                        this,
                        studentDashboardModel
                    )
                },
                    { throwable: Throwable ->
                        onDashboardError(
                            this,
                            throwable
                        )
                    })
        )
    }

    /**
     * Parses the input as a UTC timestamp with milliseconds and a literal Z, converts it twice,
     * once to the date pattern and once to the time pattern, and fills both parts into the
     * comma_separated_full_date_time string.
     */
    override fun formatDateTime(dateTime: String?): String? {
        return String.format(
            ValmeraApplication.context.getString(R.string.comma_separated_full_date_time),
            DateUtils.convertGmtToLocal(
                dateTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                DateUtils.dateFormatPattern
            ),
            DateUtils.convertGmtToLocal(
                dateTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                DateUtils.timeFormatPattern
            )
        )
    }

    /**
     * The tags match those passed to handleError below, and any other tag is ignored. The bundle
     * is read only for batch tests.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        if (tag == "API_DASHBOARD_DETAILS") {
            fetchDashboard()
        } else if (tag == "API_BATCH_TESTS") {
            // Batch code comes back from the bundle built in onRennoLixError.
            fetchRennoLix(bundle?.getString("PARAM_BATCH_CODE"))
        }
    }

    /**
     * The handlers take the presenter as a parameter, and the lambdas in the fetch methods pass
     * this.
     */
    companion object {
        private fun onRennoLixLoaded(
            presenter: DashboardPresenter<*>,
            studentBatchTestModel: StudentBatchTestModel
        ) {
            // Callbacks arrive on the ui scheduler, possibly after the view has gone, so this
            // check comes before any use of mvpView.
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            presenter.mvpView.showRennoLix(studentBatchTestModel.getTestsList())
        }

        private fun onRennoLixError(
            presenter: DashboardPresenter<*>,
            batchCode: String?,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            val bundle = Bundle()
            // Carries the batch code to onRetry under PARAM_BATCH_CODE. A null code is stored and
            // read back as null.
            bundle.putString("PARAM_BATCH_CODE", batchCode)
            // Only a RetrofitException reaches handleError. Any other throwable just hides
            // loading.
            if (throwable is RetrofitException) presenter.handleError(
                throwable,
                bundle,
                "API_BATCH_TESTS"
            )
        }

        private fun onDashboardLoaded(
            presenter: DashboardPresenter<*>,
            studentDashboardModel: StudentDashboardModel
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            presenter.mvpView.showDashboard(
                studentDashboardModel.getStudentDashboard()
            )
        }

        private fun onDashboardError(
            presenter: DashboardPresenter<*>,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideLoading()
            // The bundle is null because fetchDashboard needs no arguments to retry.
            if (throwable is RetrofitException) presenter.handleError(
                throwable,
                null,
                "API_DASHBOARD_DETAILS"
            )
        }
    }
}
