package co.valmera.app.ui.tutor.wallet

import co.valmera.app.ui.base.BaseActivity

class WalletActivity : BaseActivity()
