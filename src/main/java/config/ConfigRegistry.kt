package config

import java.util.concurrent.ConcurrentHashMap

/** The config stores of the app, one per namespace, made on first use. */
class ConfigRegistry {
    private val stores = ConcurrentHashMap<String, ConfigStore>()

    fun get(namespace: String): ConfigStore = stores.getOrPut(namespace) { ConfigStore(namespace) }
}
