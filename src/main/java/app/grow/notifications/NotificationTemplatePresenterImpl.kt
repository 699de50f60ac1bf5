/*
 * Presenter that loads notification recipients for a type and the editable form of a template.
 * Each load shows the loader, sends a DataManager request with the access token on the io
 * scheduler, delivers on the ui scheduler and is held in the shared compositeDisposable. Callbacks
 * return if the view has detached, then hide the loader and pass on the result. Failures reach
 * handleError under their own tag, with no call arguments stored.
 */
package app.grow.notifications

import android.os.Bundle
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class NotificationTemplatePresenterImpl<V : NotificationTemplateView>
@Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    NotificationTemplatePresenter<V> {

    private fun onRecipientsLoaded(
        itemType: String,
        response: NotificationRecipientsModel
    ) {
        if (!isViewAttached) return

        mvpView.hideLoading()

        // itemType is the type passed to loadRecipients, handed back so the view knows which list
        // it received.
        mvpView.showRecipients(response,itemType)
    }


    private fun onRecipientsError(throwable: Throwable) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // A failure that is not a RetrofitException is passed on as null.
        val retrofitException = throwable as? RetrofitException
        handleError( retrofitException, null, "API_GET_RECIPIENTS_DETAILS")
    }
    private fun onTemplateLoaded(response: GrowVideoTemplateFormModel) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // Only the nested form is passed on, and the view accepts it as nullable.
        mvpView.showTemplateForm(response.videoTemplateFormModel)
    }

    // ---------------------------------------------------------------
    // Error
    // ---------------------------------------------------------------
    private fun onTemplateError(e: Throwable?) {
        if (!isViewAttached) return
        mvpView.hideLoading()

        // The bundle is empty, and none of the template, item or category ids are stored in it.
        val bundle = Bundle()
        val retrofitException = try {
            e as? RetrofitException
        } catch (t: Exception) {
            null
        }
        handleError(
            retrofitException, bundle, "API_GET_EDIT_TEMPLATE_FORM"
        )
    }
    override fun loadRecipients(type: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getNotificationRecipients(
                dataManager.getAccessToken(),
                type
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onRecipientsLoaded(type, it) },
                    { onRecipientsError(it) }
                )
        )
    }

    override fun loadTemplateForm(templateId:String,itemId:String?,categoryId:String?) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.getEditTemplateForm(
            dataManager.getAccessToken(),
            templateId,itemId,categoryId
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onTemplateLoaded(it) },
                { onTemplateError(it) })
        )
    }
}
