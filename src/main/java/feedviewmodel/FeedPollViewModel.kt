package feedviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import repositoryimpl.ReplyRepositoryImpl

/** Votes in a post's poll: each (post id, answer id) put in [feedPollTrigger] is sent by [repository]. */
class FeedPollViewModel : ViewModel() {

    @JvmField
    val repository = ReplyRepositoryImpl()

    val feedPollTrigger = h0_2<Pair<String?, String?>>()

    fun votePoll(feedId: String?, answerId: String?) {
        feedPollTrigger.m(Pair(feedId, answerId))
    }
}
