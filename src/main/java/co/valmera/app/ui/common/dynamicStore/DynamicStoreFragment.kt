/*
 * A fragment that declares nothing and takes all its behaviour from BaseFragment.
 */
package co.valmera.app.ui.common.dynamicStore

import co.valmera.app.ui.base.BaseFragment

class DynamicStoreFragment : BaseFragment()
