/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.createtest.practiceTest

import co.valmera.app.ui.base.BaseFragment

class PracticeTestQuestionUploadFragment : BaseFragment()
