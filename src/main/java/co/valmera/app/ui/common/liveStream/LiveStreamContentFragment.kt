/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.common.liveStream

import co.valmera.app.ui.base.BaseFragment

class LiveStreamContentFragment : BaseFragment()
