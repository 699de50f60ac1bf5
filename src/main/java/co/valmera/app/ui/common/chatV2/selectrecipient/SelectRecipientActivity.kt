package co.valmera.app.ui.common.chatV2.selectrecipient

import co.valmera.app.ui.base.BaseActivity

class SelectRecipientActivity : BaseActivity()
