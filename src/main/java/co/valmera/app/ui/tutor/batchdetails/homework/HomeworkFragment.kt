package co.valmera.app.ui.tutor.batchdetails.homework

import co.valmera.app.ui.base.BaseFragment

class HomeworkFragment : BaseFragment()
