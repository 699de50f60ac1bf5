package co.valmera.app.ui.tutor.upgradepro

import co.valmera.app.ui.base.BaseFragment

class UpgradeProTutorFragment : BaseFragment()
