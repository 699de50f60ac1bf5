package co.valmera.app.ui.common.chat.contacts

import co.valmera.app.ui.base.BaseActivity

class ChatContactsActivity : BaseActivity()
