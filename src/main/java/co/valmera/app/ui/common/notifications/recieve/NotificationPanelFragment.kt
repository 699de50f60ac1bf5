/*
 * Declares a fragment with no body; all its behavior comes from BaseFragment.
 */
package co.valmera.app.ui.common.notifications.recieve

import co.valmera.app.ui.base.BaseFragment

class NotificationPanelFragment : BaseFragment()
