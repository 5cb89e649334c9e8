package com.google.firebase.database.core.view

/** An app event posted on the event bus: [kind] names it, [A] carries its value, [s] a reply body. */
class e_2(@JvmField val kind: Int) {
    @JvmField
    var A: Any? = null

    @JvmField
    var s: Any? = null
}
