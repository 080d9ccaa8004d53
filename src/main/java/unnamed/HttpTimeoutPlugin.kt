/*
 * Exposes the HTTP timeout client plugin and clamps Long timeouts to Int. It also stores each
 * request's timeout config in that request's capability map.
 */
package unnamed

public object HttpTimeoutPlugin {

    public val pluginKey = LogFactory.create("io.ktor.client.plugins.HttpTimeout")

    public val plugin = PluginFactory.createClientPlugin("HttpTimeout", ::HttpTimeoutConfig, PluginInstaller(25))

    /**
     * Long.MAX_VALUE yields 0 and other values saturate at the Int bounds, so 3_000_000_000 gives
     * Int.MAX_VALUE.
     */
    public fun Long.clampToInt(): Int = when {
        this == Long.MAX_VALUE -> 0
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        else -> toInt()
    }

    public fun installCapability(builder: RequestBuilder, block: HttpTimeoutConfig.() -> Unit) {
        val config = HttpTimeoutConfig()
        config.block()
        val key = HttpTimeoutCapability

        (builder.attributes.computeIfAbsent(EngineCapabilities.KEY) { mutableMapOf<Any?, Any?>() } as MutableMap<Any?, Any?>)[key] = config
    }
}
