package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A comment on a recognition, with its author and likes. */
data class CommentItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("user")
    var user: PeopleItem? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("likes")
    var likes: Likes? = null
)
