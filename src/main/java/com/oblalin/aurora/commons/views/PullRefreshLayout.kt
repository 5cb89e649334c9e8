/*
 * A swipe-to-refresh layout that registers itself as its own refresh listener in each constructor
 * and forwards every refresh to refreshListener.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.a0_2

class PullRefreshLayout : SwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener {
    @JvmField
    var refreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context){
        setBrandColor(a0_2.w())
        setParentListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setBrandColor(a0_2.w())
        setParentListener()
    }

    override fun onRefresh() {
        // Nothing happens if no listener has been set.
        refreshListener?.onRefresh()
    }

    fun setParentListener(){
        super.setOnRefreshListener(this)
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
    }

    /**
     * Stores the listener here rather than in the base class, so this view stays the only listener
     * registered there.
     */
    fun setOnRefreshListener(listener: OnRefreshListener?){
        refreshListener = listener
    }

    /**
     * Only hides the spinner; passing true leaves it unchanged.
     */
    fun setIsNeedToShow(show: Boolean){
        if(!show)
            isRefreshing = false
    }

    fun setBrandColor(color: Int){
        super.setColorSchemeColors(color)
    }

    interface OnRefreshListener{
        fun onRefresh()
        fun onRefreshDistance(distance: Int, rate: Float)
    }
}
