/*
 * An activity that declares no members and relies wholly on what BaseActivity gives it.
 */
package co.valmera.app.ui.common.chat.chatwindow

import co.valmera.app.ui.base.BaseActivity

class ShowAllFiltersActivity : BaseActivity()
