package comment

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Mentions

/** A comment on a recognition: the message (rich-text JSON) and whom it mentions. */
class AwardCommentPostRequest {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("mentions")
    var mentions: Mentions? = null
}
