/*
 * Settings callback for Remote Config: being a function of the settings builder, it can be passed
 * wherever a builder block is expected.
 */
package unnamed

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.util.concurrent.TimeUnit

object FetchIntervalConfigurator : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override operator fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        val remoteConfig = Firebase.remoteConfig
        // TimeUnit turns 30 minutes into 1800 seconds, the shortest gap allowed between fetches.
        settings.setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(30))
    }
}
