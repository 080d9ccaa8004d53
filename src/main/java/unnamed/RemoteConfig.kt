package unnamed

/** The signing check that remote config [TcfBlockOperator.config] sets. */
class RemoteConfig(
    val isCheckEnabled: Boolean = false,
    /** Allowed certificate hashes, AES-encrypted and Base64-encoded. */
    val signatures: List<String> = emptyList(),
    /** A [ConfigAction] value, taken when no certificate matches. */
    val action: String = "",
    val title: String? = null,
    val content: String? = null,
)

/** What the app is told to do after the signing check. */
enum class ConfigAction(val value: String) {
    NO_ACTION("no_action"),
}

class ConfigState {
    var title: String = ""
    var content: String = ""
    var configAction: ConfigAction = ConfigAction.NO_ACTION
}

/** An event on [EventBus]: its type and value. */
data class EventRecord(val type: Int, val value: Any?)
