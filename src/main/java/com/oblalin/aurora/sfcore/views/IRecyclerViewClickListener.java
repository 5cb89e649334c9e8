package com.oblalin.aurora.sfcore.views;

/** Told of a tap on a row of a list, with the row's item. */
public interface IRecyclerViewClickListener<T> {
    void onItemClick(T item);
}
