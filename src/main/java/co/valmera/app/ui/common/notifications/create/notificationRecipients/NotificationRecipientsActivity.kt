/*
 * Attaches as the view of NotificationTemplatePresenterImpl and asks it for the recipient groups
 * of the EXTRA_TYPE notification type. When EXTRA_TEMPLATE_ID is present, it also asks for that
 * template's form, passing the item and category ids, either of which may be null. The presenter
 * answers through showRecipients and showTemplateForm, and each fills one TextView with plain
 * lines of text.
 */
package co.valmera.app.ui.common.notifications.create.notificationRecipients

import android.os.Bundle
import android.widget.TextView
import app.grow.notifications.NotificationTemplatePresenterImpl
import app.grow.notifications.NotificationTemplateView
import co.lynde.xzgat.R
import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/**
 * The recipient groups that a notification of the type it is opened with can go to; opened with a
 * template, also that template's editable form.
 */
class NotificationRecipientsActivity : BaseActivity(), NotificationTemplateView {

    @Inject
    lateinit var presenter: NotificationTemplatePresenterImpl<NotificationTemplateView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_recipients)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // A missing type is sent as an empty string.
        presenter.loadRecipients(intent.getStringExtra(EXTRA_TYPE).orEmpty())
        intent.getStringExtra(EXTRA_TEMPLATE_ID)?.let {
            // The form is requested only when a template id was passed; the item and category ids
            // are passed on as they are.
            presenter.loadTemplateForm(it, intent.getStringExtra(EXTRA_ITEM_ID), intent.getStringExtra(EXTRA_CATEGORY_ID))
        }
    }

    override fun showRecipients(recipients: NotificationRecipientsModel, itemType: String) {
        // The header is the prefix, so two groups give a header line followed by one line per
        // group, and no groups give only the header and a newline.
        findViewById<TextView>(R.id.tvRecipients).text = recipients.recipients.orEmpty()
            .joinToString("\n", getString(R.string.recipients_of, itemType) + "\n") {
                getString(R.string.recipient_group, it.name, it.count)
            }
    }

    override fun showTemplateForm(templateForm: TemplateForm?) {
        // A null form still renders a newline: an empty title with no fields gives a single
        // newline.
        findViewById<TextView>(R.id.tvTemplateForm).text = templateForm?.fields.orEmpty()
            .joinToString("\n", templateForm?.title.orEmpty() + "\n") { "${it.label}: ${it.value}" }
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        // The presenter is detached before super, as in the other presenter screens.
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /** The notification type whose recipient groups are shown. */
        const val EXTRA_TYPE = "type"
        const val EXTRA_TEMPLATE_ID = "templateId"
        const val EXTRA_ITEM_ID = "itemId"
        const val EXTRA_CATEGORY_ID = "categoryId"
    }
}
