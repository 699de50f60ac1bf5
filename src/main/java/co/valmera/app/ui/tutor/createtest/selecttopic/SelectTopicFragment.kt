package co.valmera.app.ui.tutor.createtest.selecttopic

import co.valmera.app.ui.base.BaseFragment

class SelectTopicFragment : BaseFragment()
