package app.mvp.contract

import core.MvpPresenter

/**
 * Marker type joining the presenter contract under the MVP view name; it adds no members.
 */
interface BaseMvpView<V> : MvpPresenter<V>
