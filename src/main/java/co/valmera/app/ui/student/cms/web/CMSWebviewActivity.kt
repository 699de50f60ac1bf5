package co.valmera.app.ui.student.cms.web

import co.valmera.app.ui.base.BaseActivity

class CMSWebviewActivity : BaseActivity() {

    companion object {
        const val PARAM_CMS_URL = "PARAM_CMS_URL"
    }
}
