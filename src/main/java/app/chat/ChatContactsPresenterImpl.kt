/*
 * Loads the current user's chat contacts off the UI thread and hands them to the attached view,
 * with a loader shown around the request. A failed request whose error is a RetrofitException goes
 * to the base error handling under a tag. onRetry maps that tag back to a fresh load.
 */
package app.chat

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import schedulers.SchedulerProvider

class ChatContactsPresenterImpl <V : ChatContactsView>@Inject constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ChatContactsPresenter<V> {

    override fun loadContacts() {
        mvpView.showLoading()
        // The subscription joins the shared CompositeDisposable, so disposing that container
        // cancels a load still in flight.
        compositeDisposable.add(dataManager.getChatContacts(dataManager.getUserId())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The view can detach while the request runs; returning early avoids calling
                    // into it, and the loader is then left as it was.
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    it.let { mvpView.showContacts(it.contacts) }

                }, {
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // Errors of any other type are dropped after the loader is hidden, so no retry
                    // path is set up for them.
                    if (it is RetrofitException) handleError(it, null, TAG_API_CHAT_CONTACTS)
                }))
    }

    /**
     * Only the contacts tag is handled, and the bundle is ignored because the load takes no
     * parameters. Any other tag, or null, does nothing.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        when (tag) {
            TAG_API_CHAT_CONTACTS -> loadContacts()
        }
    }

    companion object{
        private const val TAG_API_CHAT_CONTACTS="Chat_Contacts_API"
    }
}
