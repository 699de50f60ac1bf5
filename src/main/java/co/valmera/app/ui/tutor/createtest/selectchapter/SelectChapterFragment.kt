/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.createtest.selectchapter

import co.valmera.app.ui.base.BaseFragment

class SelectChapterFragment : BaseFragment()
