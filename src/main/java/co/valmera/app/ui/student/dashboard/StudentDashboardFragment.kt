/*
 * Declares a fragment that adds nothing to what BaseFragment gives it.
 */
package co.valmera.app.ui.student.dashboard

import co.valmera.app.ui.base.BaseFragment

class StudentDashboardFragment : BaseFragment()
