package config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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

    /** Fetches and activates the remote values; the task tells whether newer values were activated. */
    @Suppress("UNCHECKED_CAST")
    fun fetchAndActivate(): Task<Any?> = FirebaseRemoteConfig.getInstance().fetchAndActivate() as Task<Any?>

    /** Days after the first launch before the app asks for a review; empty when not configured. */
    val reviewPromptDays: String
        get() = FirebaseRemoteConfig.getInstance().getString("reviewPromptDays")
}
