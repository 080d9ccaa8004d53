// Stand-in for the Remote Config Kotlin extensions (com.google.firebase.remoteconfig.ktx), not served
// by the registry. FetchIntervalConfigurator is a FirebaseRemoteConfigSettings.Builder.() -> Unit, the
// block remoteConfigSettings takes. The receiver is com.google.firebase.Firebase.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** The default app's Remote Config instance. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** Builds settings from the block. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}

/** remoteConfig["key"] reads a value. */
operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
