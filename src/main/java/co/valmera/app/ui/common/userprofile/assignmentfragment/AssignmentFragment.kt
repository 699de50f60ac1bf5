package co.valmera.app.ui.common.userprofile.assignmentfragment

import co.valmera.app.ui.base.BaseFragment

class AssignmentFragment : BaseFragment()
