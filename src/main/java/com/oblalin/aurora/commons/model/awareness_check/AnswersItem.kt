package com.oblalin.aurora.commons.model.awareness_check

import com.google.gson.annotations.SerializedName

/** The reader's answer to one awareness-check question. */
class AnswersItem(
    @SerializedName("questionId") var questionId: String? = null,
    @SerializedName("optionIds") var optionIds: ArrayList<String>? = null
)
