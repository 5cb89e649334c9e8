package config

/** An error the remote configuration carries for this SDK version. */
class ConfigError(@JvmField val message: String, @JvmField val code: Int)
