package feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import repositoryimpl.ReplyRepositoryImpl

/** Replies written on a post: each request put in [trigger] is posted by [repository]. */
class WritePostViewModel : ViewModel() {

    /** A reply to post [feedId]; [requestId] tells the reply shown while it is sent. */
    class ReplyRequest(@JvmField val feedId: String?, @JvmField val params: Map<String, Any?>, @JvmField val requestId: Int)

    @JvmField
    val repository = ReplyRepositoryImpl()

    val trigger = h0_2<ReplyRequest>()

    var response: LiveData<*>? = null

    /** The post the last reply went to; a resent reply goes there too. */
    var feedId: String? = null

    /** Posts [text] as a reply to [feedId], with the people and topics picked and the files attached. */
    fun postReply(feedId: String?, text: String?, mentioned: List<Any>?, contentId: String?, files: List<AttachedFileItem>?, requestId: Int) {
        this.feedId = feedId
        val mentions = mentioned.orEmpty().filterIsInstance<AuthoredBy>()
        val params = HashMap<String, Any?>()
        params["body"] = text
        params["listOfMentions"] = mentions.filter { !"topics".equals(it.type, ignoreCase = true) }.map { it.userId ?: it.id }
        params["listOfTopics"] = mentions.filter { "topics".equals(it.type, ignoreCase = true) }.map { it.name }
        params["listOfFiles"] = files.orEmpty().mapNotNull { item -> item.fileId?.takeIf { it.isNotEmpty() } ?: item.entryId }
        if (contentId != null && contentId.isNotEmpty()) params["contentId"] = contentId
        trigger.m(ReplyRequest(feedId, params, requestId))
    }

    /** Sends a failed reply again, to the post of the last reply. */
    fun resendComment(text: String?, mentioned: List<Any>?, contentId: String?, files: List<AttachedFileItem>?, requestId: Int) {
        postReply(feedId, text, mentioned, contentId, files, requestId)
    }
}
