package co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt

import co.valmera.app.ui.base.BaseActivity

class RecommendReceiptActivity : BaseActivity()
