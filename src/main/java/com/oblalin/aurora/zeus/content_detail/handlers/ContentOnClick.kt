package com.oblalin.aurora.zeus.content_detail.handlers

/**
 * Actions a content detail screen takes from its host: the back tap and turning
 * pull-to-refresh on or off.
 */
interface ContentOnClick {
    fun onBackTap()

    fun setPullToRefresh(shouldSetPullToRefresh: Boolean)
}
