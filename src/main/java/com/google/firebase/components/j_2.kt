package com.google.firebase.components

/** A component's dependency on [type]; kind 1 is required. */
class j_2(@JvmField val type: Class<*>, @JvmField val kind: Int) {
    companion object {
        /** A required dependency on [type]. */
        @JvmStatic
        fun a(type: Class<*>): j_2 = j_2(type, 1)
    }
}
