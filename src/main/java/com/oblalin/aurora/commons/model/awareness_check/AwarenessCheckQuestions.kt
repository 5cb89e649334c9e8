package com.oblalin.aurora.commons.model.awareness_check

import com.google.gson.annotations.SerializedName

/** A content's awareness check as the type-2 server sends it: whether it is on, and its questions. */
class AwarenessCheckQuestions(
    @SerializedName("enabled") var enabled: Boolean? = null,
    @SerializedName("questions") var questions: ArrayList<AwarenessQuestionItem?>? = null
)

/** The reader's part in a content's awareness check: whether they took part, and their answers. */
class AwarenessCheckParticipation(
    @SerializedName(value = "participated", alternate = ["hasParticipated"]) var participated: Boolean? = null,
    @SerializedName("answers") var answers: ArrayList<AnswersItem>? = null
)

/** The answers the reader submits for a content's awareness check. */
class AwarenessCheckSubmission(
    @SerializedName("answers") var answers: ArrayList<AnswersItem> = ArrayList()
)
