/*
 * Declares a fragment with no members beyond what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.createtest.testtype

import co.valmera.app.ui.base.BaseFragment

class TestTypeFragment : BaseFragment()
