/*
 * Declares an activity that adds nothing to what BaseActivity gives it.
 */
package co.valmera.app.ui.common.videostore.genericfilters.allfilters

import co.valmera.app.ui.base.BaseActivity

class AllFiltersActivity : BaseActivity()
