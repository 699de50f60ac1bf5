/*
 * Opens NotificationRecipientsActivity for type FEE, item 5 and a template id, against
 * BackendStandIn holding three recipient groups and template t1. It checks that only the FEE
 * groups are listed with their counts and that t1's fields plus the item id fill the form. It also
 * checks that an unknown template shows an error and leaves the form empty.
 */
package app.grow.notifications

import android.content.Intent
import android.widget.TextView
import backend.BackendStandIn
import backend.NotificationsArea.RecipientGroup
import backend.NotificationsArea.Template
import co.lynde.xzgat.R
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class NotificationTemplateTest {

    private val backend = BackendStandIn()

    @Before
    fun logInWithTemplates() {
        logIn(backend, 7)
        // The TEST group shares a name with a FEE group and must be filtered out by type. The two
        // FEE groups are expected in the order they were added.
        backend.notifications.recipientGroups += listOf(RecipientGroup("FEE", "Students", 12),
            RecipientGroup("FEE", "Parents", 9), RecipientGroup("TEST", "Students", 12))
        backend.notifications.templates += Template("t1", "Fee reminder", listOf("Heading" to "Fees due"))
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(templateId: String) = Robolectric.buildActivity(NotificationRecipientsActivity::class.java,
        Intent().putExtra(NotificationRecipientsActivity.EXTRA_TYPE, "FEE")
            .putExtra(NotificationRecipientsActivity.EXTRA_TEMPLATE_ID, templateId)
            .putExtra(NotificationRecipientsActivity.EXTRA_ITEM_ID, "5")).setup().get()

    @Test
    fun showsTheRecipientGroupsOfATypeAndATemplatesForm() {
        val activity = open("t1")
        val recipients = activity.findViewById<TextView>(R.id.tvRecipients)
        val form = activity.findViewById<TextView>(R.id.tvTemplateForm)
        waitUntil { recipients.text.isNotEmpty() && form.text.isNotEmpty() }
        assertEquals("Recipients of FEE\nStudents (12)\nParents (9)", recipients.text.toString())
        // The form shows the template title, then each field as "name: value", then the item id
        // from the intent.
        assertEquals("Fee reminder\nHeading: Fees due\nItem: 5", form.text.toString())
    }

    @Test
    fun aTemplateThatCannotBeHadShowsTheError() {
        // t9 is not among the templates, so fetching it fails.
        val activity = open("t9")
        waitUntil { errorDialog() != null }
        assertEquals("No such template", org.robolectric.Shadows.shadowOf(errorDialog()!!).message.toString())
        assertEquals("", activity.findViewById<TextView>(R.id.tvTemplateForm).text.toString())
    }
}
