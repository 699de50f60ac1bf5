/*
 * Shows the names of the user's chat contacts in a plain list. onCreate injects the presenter,
 * attaches this screen and asks for the contacts, which come back through showContacts. Retry goes
 * straight to the presenter, which is detached before the activity is destroyed.
 */
package co.valmera.app.ui.common.chat.contacts

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.chat.ChatContactsPresenter
import app.chat.ChatContactsView
import co.lynde.xzgat.R
import co.valmera.app.data.model.chat.ChatContact
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/**
 * The logged-in user's chat contacts.
 */
class ChatContactsActivity : BaseActivity(), ChatContactsView {

    @Inject
    lateinit var presenter: ChatContactsPresenter<ChatContactsView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_contacts)
        // Injection has to come before the presenter is used, or the lateinit field throws on
        // first access.
        activityComponent().inject(this)
        presenter.onAttach(this)
        presenter.loadContacts()
    }

    override fun showContacts(contacts: ArrayList<ChatContact>?) {
        // A null list shows as an empty list, and each row's label is the contact's name.
        findViewById<ListView>(R.id.lv_contacts).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, contacts.orEmpty().map { it.name })
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
