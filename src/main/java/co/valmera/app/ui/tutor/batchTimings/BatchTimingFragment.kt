/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.batchTimings

import co.valmera.app.ui.base.BaseFragment

class BatchTimingFragment : BaseFragment()
