/*
 * Builds a PostQuestionRequest from the screen's bundle, mentions and attachments. It then
 * collects the submit flow into a ResourceCollector with branch 1, which reports the posted
 * question or the error to the view model. submit suspends until that flow completes.
 */
package app.questions

import android.os.Bundle
import app.image.MentionFormatter
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import okio.v
import qna.PostQuestionRequest
import qna2.QuestionFlowTransform
import qna2.SubmitQuestionFlow

class SubmitQuestionLambda(
    val viewModel: WriteQuestionViewModel, val bundle: Bundle,
    val mentionedUsers: ArrayList<Any>, val files: List<Any>
) {
    suspend fun submit() {
        val question = this.viewModel.repository
        var postQuestionRequest: PostQuestionRequest = PostQuestionRequest();
        // A missing bundle key leaves siteId and title null.
        postQuestionRequest.siteId = this.bundle.getString("siteId")
        postQuestionRequest.title = this.bundle.getString("questionTitle")
        this.bundle.getString("descritionTitle")?.let {
            // The body stays unset unless this check passes. Formatted text that is not a JSON
            // object makes the cast throw out of submit.
            if (v.J(it)) {
                // The description is sent as a JSON object once the mentions are formatted into it
                postQuestionRequest.body = JsonParser.parseString(
                    MentionFormatter.formatMentions(
                        it,
                        this.mentionedUsers
                    )
                ) as JsonObject
            }
        }

        @Suppress("UNCHECKED_CAST")
        postQuestionRequest.listOfFiles = files as List<AttachedFile>
        val content_id: String? = this.bundle.getString("content_id")
        // contentId is only written when the bundle has the key.
        if (content_id != null) {
            postQuestionRequest.contentId = content_id
        }
        d_2(
            i_2(SubmitQuestionFlow(question, postQuestionRequest, null)),
            QuestionFlowTransform(question, null, 1)
        ).collect(
            ResourceCollector(
                this.viewModel,
                1
            )
        )
    }
}
