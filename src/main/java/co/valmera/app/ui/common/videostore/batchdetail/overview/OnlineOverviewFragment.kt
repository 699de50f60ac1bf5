package co.valmera.app.ui.common.videostore.batchdetail.overview

import co.valmera.app.ui.base.BaseFragment

class OnlineOverviewFragment : BaseFragment()
