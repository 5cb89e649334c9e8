package com.oblalin.aurora.sfcore.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication

/**
 * Horizontal layout manager of the home carousels: each card takes [ratio] of the list's width,
 * so the next card peeks in at the edge.
 */
class RatioLayoutManager(private val ratio: Float = 0.9f) :
    LinearLayoutManager(BaseApplication.instance, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (lp != null && width > 0) lp.width = (width * ratio).toInt()
        return true
    }
}
