/*
 * Declares a fragment with no members beyond what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.testdetails.editmarks

import co.valmera.app.ui.base.BaseFragment

class EditTestMarksFragment : BaseFragment()
