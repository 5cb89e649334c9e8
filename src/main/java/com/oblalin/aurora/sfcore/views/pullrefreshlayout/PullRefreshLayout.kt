/*
 * Wraps SwipeRefreshLayout so that each constructor registers this instance as the parent's
 * refresh listener and tints the spinner with the brand color from AppPreferences. Swipe refreshes
 * then reach onRefresh, which forwards them to the separately held refreshListener of this class's
 * own interface type.
 */
package com.oblalin.aurora.sfcore.views.pullrefreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config2.AppPreferences

class PullRefreshLayout : SwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener {

    interface OnRefreshListener {
        fun onRefresh()
        fun onRefreshDistance(distance: Int, rate: Float)
    }

    @JvmField
    var refreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        setParentListener()
        setBrandColor()
    }

    fun setBrandColor() {
        setColorSchemeColors(AppPreferences.getBrandColor())
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        setParentListener()
        setBrandColor()
    }

    /**
     * The parent calls this because setParentListener registered this instance. Nothing happens
     * while refreshListener is null.
     */
    override fun onRefresh() {
        refreshListener?.onRefresh()
    }

    /**
     * This can only hide the spinner. Passing true leaves the refreshing state as it is.
     */
    fun setIsNeedToShow(isShow: Boolean) {
        if (!isShow) isRefreshing = false
    }

    /**
     * This replaces only the forwarding target. The parent registration made in the constructor
     * stays in place.
     */
    fun setOnRefreshListener(onRefreshListener: PullRefreshLayout.OnRefreshListener?) {
        refreshListener = onRefreshListener
    }

    fun setParentListener() {
        super.setOnRefreshListener(this)

    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
    }
}
