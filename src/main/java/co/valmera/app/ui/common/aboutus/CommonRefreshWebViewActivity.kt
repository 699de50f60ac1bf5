/*
 * An activity that adds nothing of its own and takes all its behaviour from BaseActivity.
 */
package co.valmera.app.ui.common.aboutus

import co.valmera.app.ui.base.BaseActivity

class CommonRefreshWebViewActivity : BaseActivity()
