package awareness

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.awareness_check.AnswersItem

/** The answers submitted for a content's awareness check. */
class AwarenessSubmissionRequest {
    @SerializedName("answers")
    val answers: ArrayList<AnswersItem> = ArrayList()
}
