package co.valmera.app.ui.common.freeresources.studymaterial

import co.valmera.app.ui.base.BaseFragment

class StudyMaterialFragment : BaseFragment()
