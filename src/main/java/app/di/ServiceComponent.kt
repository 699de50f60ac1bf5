/*
 * Dagger component that fills injected fields in seven service classes, one inject method each. It
 * draws on ServiceModule's bindings plus the provision methods of the application-wide component
 * it depends on. A service gets its members only after the inject method taking its own type has
 * been called with it.
 */
package app.di

import co.valmera.app.cloudmessaging.handle.FcmMessagingService
import co.valmera.app.ui.common.attachment.AttachmentUploadService
import co.valmera.app.ui.common.chat.SendChatMessageService
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService
import dagger.Component
import module.ServiceModule

/**
 * From the parent only the four objects AppComponent2 declares as provision methods are visible
 * here; its other bindings cannot be injected through this component.
 */
@Component(dependencies = [AppComponent2::class],
        modules = [ServiceModule::class])
/**
 * Scoped apart from the singleton parent component, as Dagger requires of a component that depends on
 * a scoped one.
 */
@PerService
interface ServiceComponent {

    fun injectUtmUpdateService(utmUpdateService: UtmUpdateService)

    fun injectSendChatMessageService(sendChatMessageService: SendChatMessageService)

    fun injectSendNewNoticeService(sendNewNoticeService: SendNewNoticeService)

    fun injectAttachmentUploadService(attachmentUploadService: AttachmentUploadService)

    fun injectFcmMessagingService(fcmMessagingService: FcmMessagingService)

    fun injectYoutubeAnalyticsService(youtubeAnalyticsService: YoutubeAnalyticsService)

    fun injectSubscriberUpdateService(subscriberUpdateService: SubscriberUpdateService)

}
