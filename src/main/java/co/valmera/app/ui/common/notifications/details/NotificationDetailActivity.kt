/*
 * Declares a screen with no body; all its behavior comes from BaseActivity.
 */
package co.valmera.app.ui.common.notifications.details

import co.valmera.app.ui.base.BaseActivity

class NotificationDetailActivity : BaseActivity()
