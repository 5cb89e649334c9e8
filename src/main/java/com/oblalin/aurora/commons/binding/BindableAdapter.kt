package com.oblalin.aurora.commons.binding

/** An adapter whose rows are replaced from a binding expression. */
interface BindableAdapter {
    fun setData(data: Any)
}
