/*
 * Declares a fragment that adds nothing to what BaseFragment gives it.
 */
package co.valmera.app.ui.common.videostore.coursestab

import co.valmera.app.ui.base.BaseFragment

class CoursesTabFragment : BaseFragment()
