package co.valmera.app.ui.common.deeplink

import co.valmera.app.ui.base.BaseActivity

class DeepLinkActivity : BaseActivity()
