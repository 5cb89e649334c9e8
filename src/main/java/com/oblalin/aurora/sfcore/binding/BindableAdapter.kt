package com.oblalin.aurora.sfcore.binding

/**
 * An adapter whose items a binding adapter can set from the layout.
 */
interface BindableAdapter {
    fun setData(data: Any?)
}
