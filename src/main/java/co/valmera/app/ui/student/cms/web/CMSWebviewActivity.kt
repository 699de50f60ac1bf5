package co.valmera.app.ui.student.cms.web

import android.os.Bundle
import android.webkit.WebView
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity

/**
 * Shows a shared test's CMS address (PARAM_CMS_URL) in a web view; leaving it answers RESULT_OK,
 * so the list it came from reloads.
 */
class CMSWebviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cms_webview)
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra(PARAM_CMS_URL).orEmpty())
        // The result is set when the screen opens, so any exit, back included, returns RESULT_OK.
        setResult(RESULT_OK)
    }

    companion object {
        const val PARAM_CMS_URL = "PARAM_CMS_URL"
    }
}
