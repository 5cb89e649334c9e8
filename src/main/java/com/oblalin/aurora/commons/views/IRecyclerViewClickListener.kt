package com.oblalin.aurora.commons.views

/** Receives the item of a tapped list row. */
interface IRecyclerViewClickListener<T> {
    fun onItemClick(item: T?)
}
