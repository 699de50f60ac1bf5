package co.valmera.app.ui.common.userprofile.batchprogress

import co.valmera.app.ui.base.BaseFragment

class BatchProgressFragment : BaseFragment()
