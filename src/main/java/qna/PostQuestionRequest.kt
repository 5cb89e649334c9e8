/*
 * Request body for posting a question, serialized by Gson under the listed JSON keys. Every field
 * is nullable and mutable, and the body and file entries are untyped.
 */
package qna

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.feed.AttachedFile

data class PostQuestionRequest(
    @SerializedName("title") var title: String? = null,
    @SerializedName("body") var body: Any? = null,
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("contentId") var contentId: String? = null,
    @SerializedName("questionId") var questionId: String? = null,
    @SerializedName("listOfFiles") var listOfFiles: List<Any>? = null
)
