package co.valmera.app.ui.tutor.feemanagement.settings.structures

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class StructuresSettingsActivity : BaseActivity()
