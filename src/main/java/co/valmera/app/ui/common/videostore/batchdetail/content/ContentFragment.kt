package co.valmera.app.ui.common.videostore.batchdetail.content

import co.valmera.app.ui.base.BaseFragment

class ContentFragment : BaseFragment()
