package unnamed

/** The Settings tab's premium image was tapped. */
class SettingClickEvent private constructor() {
    companion object {
        @JvmField
        val INSTANCE = SettingClickEvent()
    }
}

/** The account row was tapped while signed out: sign in to the Health API. */
object FitbitConnectEvent

/** The account row was tapped while signed in: drop the stored token. */
object FitbitDisconnectEvent

/** What the Settings view model asks its fragment to do. */
enum class SettingCommand { SIGN_IN, DISCONNECT, OPEN_PREMIUM }
