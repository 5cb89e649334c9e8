package com.oblalin.aurora.commons.model.recognition.feed

import com.google.gson.annotations.SerializedName

/** The recognition just created (id) and the feed post that carries it (postId). */
class CreateRecognitionPostResponse {
    @SerializedName("id")
    var id: String? = null

    @SerializedName(value = "postId", alternate = ["feedPostId"])
    var postId: String? = null
}
