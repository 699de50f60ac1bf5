package co.valmera.app.ui.common.dynamiccard

import co.valmera.app.ui.base.BaseFragment

class DynamicCardsFragment : BaseFragment()
