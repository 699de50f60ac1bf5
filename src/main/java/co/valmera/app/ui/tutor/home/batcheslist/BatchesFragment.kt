/*
 * Declares a fragment with no members beyond what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.home.batcheslist

import co.valmera.app.ui.base.BaseFragment

class BatchesFragment : BaseFragment()
