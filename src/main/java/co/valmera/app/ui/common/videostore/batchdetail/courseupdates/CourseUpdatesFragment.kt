/*
 * Declares a fragment that adds nothing to BaseFragment.
 */
package co.valmera.app.ui.common.videostore.batchdetail.courseupdates

import co.valmera.app.ui.base.BaseFragment

class CourseUpdatesFragment : BaseFragment()
