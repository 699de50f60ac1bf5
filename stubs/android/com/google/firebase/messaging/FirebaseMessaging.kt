/*
 * Stand-in for Firebase Messaging (not served by the package registries here): this device's topic
 * subscriptions, kept in memory, and its token (made once a process); nothing is sent.
 */
package com.google.firebase.messaging

import java.util.UUID

class FirebaseMessaging private constructor() {

    val topics = mutableSetOf<String>()

    /** This device's messaging token, which [FirebaseMessagingService.onNewToken] hands to the app. */
    val deviceToken = "fcm-" + UUID.randomUUID()

    /**
     * Returns nothing; Firebase's unsubscribeFromTopic returns a Task.
     */
    fun unsubscribeFromTopic(topic: String) {
        topics.remove(topic)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
