package co.valmera.app.ui.common.videostore

import co.valmera.app.ui.base.BaseFragment

/**
 * Adds no members of its own; everything it does comes from BaseFragment.
 */
class VideoStoreFragment : BaseFragment()
