/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.common.liveClasses

import co.valmera.app.ui.base.BaseFragment

class GlobalFolderStructureFragment : BaseFragment()
