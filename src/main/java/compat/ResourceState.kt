package compat

import android.util.TypedValue

/** Per-thread scratch value for resource reads. */
object ResourceState {
    @JvmField
    val tempValue: ThreadLocal<TypedValue> = ThreadLocal()
}
