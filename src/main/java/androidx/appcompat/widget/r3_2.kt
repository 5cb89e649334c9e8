package androidx.appcompat.widget

import androidx.core.view.u_2
import config.ConfigError

/**
 * The SDK's remote configuration: whether logs (a) and crash reports (b) are sent, the latest
 * SDK versions (c) and an optional error (d).
 */
class r3_2(private val kind: Int) {
    @JvmField var a: Boolean = false
    @JvmField var b: Boolean = false
    @JvmField var c: u_2? = null
    @JvmField var d: ConfigError? = null
}
