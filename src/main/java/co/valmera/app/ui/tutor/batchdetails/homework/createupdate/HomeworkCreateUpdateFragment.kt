/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate

import co.valmera.app.ui.base.BaseFragment

class HomeworkCreateUpdateFragment : BaseFragment()
