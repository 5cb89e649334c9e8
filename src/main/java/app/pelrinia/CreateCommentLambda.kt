/*
 * Posts a comment on an award with its mentions. The comment text is formatted with the mentions
 * by buildPayload, then parsed and re-serialized as JSON, but only when the okio.v.J check on the
 * text passes. The mentions are split by type into user, site and topic id lists on a Mentions
 * object. The finished AwardCommentPostRequest goes to CreateCommentFlow, and the result reaches
 * ActivityCollector.
 */
package app.pelrinia

import app.payload.buildPayload
import app.network.flow.CreateCommentFlow
import app.network.flow.NominationFlowMapper
import comment.AwardCommentPostRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Mentions
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CreateCommentLambda(
    viewModel: RecognitionViewModel,
    awardId: String,
    commentText: String,
    mentions: ArrayList<AuthoredBy>,
    extraList: ArrayList<*>
) {
    val repo = viewModel.repository

    val awardCommentPostRequest = AwardCommentPostRequest()
    // When this check fails, the message field is left unset and only the mentions are sent.
    if (okio.v.J(commentText)) {
        val message =
            buildPayload(mentions, commentText, null)
        // The formatted message is a JSON object and is sent in its serialized form
        val parsedModel = JsonParser.parseString(message) as JsonObject
        awardCommentPostRequest.message = parsedModel.toString()
    }

    val peopleIds = ArrayList<String>()
    val siteIds = ArrayList<String>()
    val topicIds = ArrayList<String>()

    // People mentions give their peopleId, while sites and topics give their id, and any other
    // type is dropped. For example, one people mention and one topics mention give one users
    // entry, one topics entry and no sites.
    for (item in mentions) {
        if (item.type == "people") {
            peopleIds.add(item.peopleId)
        } else if (item.type == "sites") {
            siteIds.add(item.id)
        } else if (item.type == "topics") {
            topicIds.add(item.id)
        }
    }

    // All three lists are always set, even when they are empty.
    val mTags = Mentions()
    mTags.users = peopleIds
    mTags.sites = siteIds
    mTags.topics = topicIds
    awardCommentPostRequest.mentions = mTags

    // The flow is paired with NominationFlowMapper built with 14, and its result goes to
    // ActivityCollector with the award id and 1.
    kotlinx.coroutines.flow.d_2(
        kotlinx.coroutines.flow.i_2(CreateCommentFlow(repo, awardId, awardCommentPostRequest, null)),
        NominationFlowMapper(repo, null, 14)
    ).collect(ActivityCollector(viewModel, awardId, 1))
}
