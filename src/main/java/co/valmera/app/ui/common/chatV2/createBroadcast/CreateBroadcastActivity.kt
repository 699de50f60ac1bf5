package co.valmera.app.ui.common.chatV2.createBroadcast

import co.valmera.app.ui.base.BaseActivity

class CreateBroadcastActivity : BaseActivity()
