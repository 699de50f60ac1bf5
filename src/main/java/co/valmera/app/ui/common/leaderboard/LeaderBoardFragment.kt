/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package co.valmera.app.ui.common.leaderboard

import co.valmera.app.ui.base.BaseFragment

class LeaderBoardFragment : BaseFragment()
