/*
 * Declares a screen with no body; all its behavior comes from BaseActivity.
 */
package co.valmera.app.ui.common.offline.player

import co.valmera.app.ui.base.BaseActivity

class OnlineExoPlayerActivity : BaseActivity()
