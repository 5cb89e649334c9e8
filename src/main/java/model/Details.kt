/*
 * Gson-mapped set of string identifiers for one record. Every field defaults to an empty string,
 * and only siteId, contentType and postId can be reassigned after construction.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every serialized JSON key matches its property name exactly, including the snake_case
 * message_id.
 */
data class Details(
    @Expose
    @SerializedName("siteId")
    var siteId: String = "",
    @Expose
    @SerializedName("contentId")
    val contentId: String = "",
    @Expose
    @SerializedName("contentType")
    var contentType: String = "",
    @Expose
    @SerializedName("siteMbrshpReqId")
    val siteMbrshpReqId: String = "",
    @Expose
    @SerializedName("postId")
    var postId: String = "",
    @Expose
    @SerializedName("replyId")
    val replyId: String = "",
    @Expose
    @SerializedName("fileId")
    val fileId: String = "",
    @Expose
    @SerializedName("message_id")
    val message_id: String = "",
    @Expose
    @SerializedName("campaignId")
    val campaignId: String = "",
    @Expose
    @SerializedName("surveyId")
    val surveyId: String = ""
)
