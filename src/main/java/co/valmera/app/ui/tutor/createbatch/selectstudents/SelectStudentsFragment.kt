/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.createbatch.selectstudents

import co.valmera.app.ui.base.BaseFragment

class SelectStudentsFragment : BaseFragment()
