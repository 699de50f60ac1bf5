/*
 * Stand-in for Firebase Messaging (not served by the package registries here): this device's topic
 * subscriptions, kept in memory; nothing is sent.
 */
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {

    val topics = mutableSetOf<String>()

    fun unsubscribeFromTopic(topic: String) {
        topics.remove(topic)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
