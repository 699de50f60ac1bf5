/*
 * Presenter contract for loading notification recipients by type and an editable template form.
 */
package app.grow.notifications

import mvp.MvpPresenter

interface NotificationTemplatePresenter<V : NotificationTemplateView> : MvpPresenter<V>{

    fun loadRecipients(type:String)

    fun loadTemplateForm(templateId:String,itemId:String?,categoryId:String?)
}
