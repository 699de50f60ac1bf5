package co.valmera.app.ui.common.freeresources.freetest.addtests

import co.valmera.app.ui.base.BaseActivity

class ImportTestTimelineActivity : BaseActivity()
