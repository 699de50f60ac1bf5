package co.valmera.app.ui.tutor.createtest

import co.valmera.app.ui.base.BaseActivity

class CreateTestActivity : BaseActivity()
