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

    /** Days between review prompts, as the remote configuration gives it ("" when not set). */
    fun getReviewPromptDays(): String = FirebaseRemoteConfig.getInstance().getString("review_prompt_days")
}
