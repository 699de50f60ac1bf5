/*
 * Stand-in for Firebase Messaging's service (not served by the package registries here): when it is
 * created it hands the app this device's token, as Firebase does once it has one; no message arrives.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    override fun onCreate() {
        super.onCreate()
        onNewToken(FirebaseMessaging.getInstance().deviceToken)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}
}
