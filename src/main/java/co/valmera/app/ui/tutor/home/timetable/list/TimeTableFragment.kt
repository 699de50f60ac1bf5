package co.valmera.app.ui.tutor.home.timetable.list

import co.valmera.app.ui.base.BaseFragment

class TimeTableFragment : BaseFragment()
