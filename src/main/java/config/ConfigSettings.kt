package config

import androidx.emoji2.text.v

/** Settings of a config store: how long fetched values stay fresh. */
class ConfigSettings(builder: v) {
    @JvmField
    val minimumFetchIntervalSeconds: Long = builder.a
}
