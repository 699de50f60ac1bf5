/*
 * Stand-in for the phone-number sign-in SDK's profile (the SDK is not served by the package
 * registries here): the number and country that the sign-in shares with the app.
 */
package com.truecaller.android.sdk

class TrueProfile(val phoneNumber: String, val countryCode: String)
