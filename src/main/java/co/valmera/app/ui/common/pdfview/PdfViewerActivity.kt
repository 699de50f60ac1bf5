/*
 * Declares a screen with no body; all its behavior comes from BaseActivity.
 */
package co.valmera.app.ui.common.pdfview

import co.valmera.app.ui.base.BaseActivity

class PdfViewerActivity : BaseActivity()
