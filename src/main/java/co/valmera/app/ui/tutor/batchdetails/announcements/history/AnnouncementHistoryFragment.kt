package co.valmera.app.ui.tutor.batchdetails.announcements.history

import co.valmera.app.ui.base.BaseFragment

class AnnouncementHistoryFragment : BaseFragment()
