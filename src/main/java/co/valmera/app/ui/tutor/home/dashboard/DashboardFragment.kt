package co.valmera.app.ui.tutor.home.dashboard

import co.valmera.app.ui.base.BaseFragment

class DashboardFragment : BaseFragment()
