/*
 * An empty interface that inherits MvpPresenter with the same type parameter.
 */
package app.mvp.contract

import mvp.MvpPresenter

interface BaseMvpView<V> : MvpPresenter<V>
