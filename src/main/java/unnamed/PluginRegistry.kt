/*
 * Records plugins by key, chaining every configure block given for a key while creating the
 * install entry only the first time that key is seen.
 */
package unnamed

class PluginRegistry {
    val pluginsByKey: MutableMap<PluginKey, Any> = mutableMapOf()
    val configsByKey: MutableMap<PluginKey, (Any?) -> Unit> = mutableMapOf()
    val interceptors: MutableMap<PluginDefinition, Any> = mutableMapOf()
    val cache: CacheStore = CacheStore(20)
    var enabled: Boolean = true
    var strictMode: Boolean = true

    init {
        // Reading the value makes sure EngineDefaults is initialized
        EngineDefaults.value
    }

    fun <T> install(plugin: PluginDefinition, configure: T.() -> Unit) {
        val previous = configsByKey[plugin.key]
        // ConfigureChain wraps the earlier block, so repeat installs add to it rather than replace
        // it; previous is null on the first install.
        configsByKey[plugin.key] = ConfigureChain(0, previous, configure)
        // An existing entry is kept as it is, so its PluginInstallLambda is never recreated.
        if (plugin.key in pluginsByKey) return
        pluginsByKey[plugin.key] = PluginInstallLambda(plugin, 15)
    }
}
