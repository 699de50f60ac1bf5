/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.batchdetails.resources

import co.valmera.app.ui.base.BaseFragment

class ResourcesFragment : BaseFragment()
