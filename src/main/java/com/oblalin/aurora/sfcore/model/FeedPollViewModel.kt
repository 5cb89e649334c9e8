package com.oblalin.aurora.sfcore.model

import com.google.gson.annotations.SerializedName

/** The body of a vote in a type-1 post's poll: the post and the option chosen. */
class FeedPollViewModel(
    @SerializedName("pollId")
    val pollId: String?,
    @SerializedName("feedElementId")
    val feedElementId: String?,
    @SerializedName("optionId")
    val optionId: String?
)
