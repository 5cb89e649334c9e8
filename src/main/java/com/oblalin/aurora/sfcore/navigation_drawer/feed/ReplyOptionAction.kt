package com.oblalin.aurora.sfcore.navigation_drawer.feed

/** The actions of a reply's or comment's options sheet. */
interface ReplyOptionAction {
    fun reportPost(position: Int)

    fun deleteReply(position: Int)
}
