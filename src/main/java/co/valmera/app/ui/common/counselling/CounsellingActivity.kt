package co.valmera.app.ui.common.counselling

import co.valmera.app.ui.base.BaseActivity

class CounsellingActivity : BaseActivity()
