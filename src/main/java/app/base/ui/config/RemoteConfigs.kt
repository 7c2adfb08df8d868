/*
 * Wraps the Firebase Remote Config instance and registers default values for four keys. The class
 * is built once, on the first getInstance call, so the defaults are set once per process. Callers
 * then read through remoteConfig.
 */
package app.base.ui.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote config, with the values it uses until the server gives others.
 */
class RemoteConfigs private constructor() {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // The two flags are given as the strings "false", not as booleans. The number and the
        // version are given as Long values.
        remoteConfig.setDefaultsAsync(
            mapOf<String, Any>(
                "config_gg_fb" to 100L,
                "config_firebase" to "false",
                "config_moregame" to "false",
                "config_version" to 1L
            )
        )
    }

    companion object {
        private var instance: RemoteConfigs? = null
        fun getInstance(): RemoteConfigs {
            // The first call creates the instance. Every later call returns that same object.
            if (instance == null) {
                instance = RemoteConfigs()
            }
            return instance!!
        }
    }
}
