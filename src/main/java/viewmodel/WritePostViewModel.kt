package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.ui.NavigationTab
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import network3.RequestData
import org.json.JSONArray
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The type-1 post composer's post: [createPost] builds the request and sets it on [postRequest];
 * the screen maps each request to its answer (CreatePostFunction) as [postResult].
 */
class WritePostViewModel : ViewModel() {

    /** The composer's requests; made when first used. */
    val repository: ComposerRepository by lazy { ComposerRepository() }

    /** The site posted in (site feed or content of a site), for the question screen. */
    var siteName: String? = null

    var isPrivateSite: Boolean = false

    val postRequest = h0_2<RequestData>()

    /** The answers to postRequest, set by the screen. */
    lateinit var postResult: LiveData<*>

    /**
     * Posts body with its attachments. Mentions are written as "@[userId]" and topics as
     * "#[name]"; each line becomes a paragraph. The post goes to the content (contentId), the site
     * (siteId) or the home feed, as listingType says. requestId tells this post's answer apart.
     */
    fun createPost(
        isShareFlow: Boolean,
        listingType: NavigationTab?,
        attachments: ArrayList<AttachedFile>,
        mentions: ArrayList<AuthoredBy>,
        body: String,
        contentId: String?,
        siteId: String?,
        requestId: Int,
        chatterGroupId: String?,
        isExternalShare: Boolean,
        toxicityResult: ToxicityResult?
    ) {
        // A picked mention stands in the text with no-break spaces (its link's "&nbsp;").
        var text = body.replace('\u00A0', ' ')
        for (mention in mentions) {
            val name = mention.name ?: continue
            if (text.contains("@$name")) {
                text = text.replace("@$name", "@[" + mention.userId + "]")
            } else if (text.contains("#$name")) {
                text = text.replace("#$name", "#[$name]")
            }
        }
        val data = JSONObject()
        data.put("textBody", "<p>" + text.replace("\n", "</p><p>") + "</p>")
        when {
            listingType == NavigationTab.CONTENT && !contentId.isNullOrEmpty() -> {
                data.put("feedElementType", "content")
                data.put("subjectId", contentId)
                if (!siteId.isNullOrEmpty()) data.put("siteId", siteId)
            }
            listingType == NavigationTab.SITE && !siteId.isNullOrEmpty() -> {
                data.put("feedElementType", "site")
                data.put("subjectId", siteId)
            }
            else -> {
                data.put("feedElementType", "news")
                data.put("subjectId", "me")
            }
        }
        if (!chatterGroupId.isNullOrEmpty()) data.put("chatterGroupId", chatterGroupId)
        val fileIds = JSONArray()
        val videoIds = JSONArray()
        for (attachment in attachments) {
            val video = attachment.kalturaFileObject
            if (attachment.isVideo && video != null) {
                videoIds.put(attachment.entryId)
            } else if (!attachment.fileId.isNullOrEmpty()) {
                fileIds.put(attachment.fileId)
            }
        }
        if (fileIds.length() > 0) data.put("listOfAttachedFileId", fileIds)
        if (videoIds.length() > 0) data.put("listOfVideoEntryId", videoIds)
        data.put("requestId", requestId)
        if (isShareFlow || isExternalShare) data.put("source", "external_share")
        if (toxicityResult != null) {
            val moderation = JSONObject()
            moderation.put("isToxic", toxicityResult.isToxic)
            toxicityResult.reasons?.let { moderation.put("categories", JSONArray(it)) }
            data.put("moderationResult", moderation)
        }
        val request = RequestData()
        request.body = data.toString()
        val params = WeakHashMap<String, Any?>()
        params["requestId"] = requestId
        request.params = params
        postRequest.m(request)
    }
}
