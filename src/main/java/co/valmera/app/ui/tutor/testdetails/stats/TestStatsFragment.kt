package co.valmera.app.ui.tutor.testdetails.stats

import co.valmera.app.ui.base.BaseFragment

class TestStatsFragment : BaseFragment()
