package config

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** One namespace of remote configuration, with the executor its work runs on. */
class ConfigStore(val namespace: String) {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    @Volatile
    var settings: ConfigSettings? = null
        private set

    fun setConfigSettings(settings: ConfigSettings) {
        this.settings = settings
    }
}
