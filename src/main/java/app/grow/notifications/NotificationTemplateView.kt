/*
 * View contract that receives recipients with the type they were loaded for, and a template form
 * that may be null.
 */
package app.grow.notifications

import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import mvp.MvpView

interface NotificationTemplateView : MvpView {
    fun showRecipients(recipients: NotificationRecipientsModel, itemType: String)
    fun showTemplateForm(templateForm: TemplateForm?)
}
