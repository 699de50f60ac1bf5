package co.valmera.app.ui.common.userprofile.coursesfragment

import co.valmera.app.ui.base.BaseFragment

/**
 * Has no members of its own; everything it does comes from BaseFragment.
 */
class CoursesFragment : BaseFragment()
