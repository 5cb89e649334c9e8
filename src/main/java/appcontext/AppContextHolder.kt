package appcontext

import android.content.Context
import config.ConfigRegistry

/** The app's components (the config registry...) and its context once initialized. */
class AppContextHolder private constructor() {
    private val components: Map<Class<*>, Any> = mapOf(ConfigRegistry::class.java to ConfigRegistry())

    @Volatile
    var context: Context? = null
        private set

    /** The application context, as the Java callers read it: null until [initialize] has run. */
    @JvmField
    @Volatile
    var applicationContext: Context? = null

    /** Throws while [initialize] has not run yet. */
    fun ensureInitialized() {
        check(applicationContext != null) { "The app's context is not initialized" }
    }

    fun <T> getComponent(type: Class<T>): T {
        val component = components[type] ?: throw IllegalArgumentException("No component " + type.name)
        return type.cast(component)!!
    }

    companion object {
        private val instance = AppContextHolder()

        @JvmStatic
        fun getInstance(): AppContextHolder = instance

        @JvmStatic
        fun initialize(context: Context) {
            instance.context = context.applicationContext
            instance.applicationContext = context.applicationContext
        }
    }
}
