package co.valmera.app.ui.common.videostore.coursedetail

import co.valmera.app.ui.base.BaseActivity

class CourseDetailActivity : BaseActivity()
