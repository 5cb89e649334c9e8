package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check

import com.google.gson.annotations.SerializedName

/** One question of a content's awareness check. */
class QuestionsItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("options") var options: ArrayList<OptionsItem?>? = null
) {
    /** How many options the reader has to pick: the number of correct ones. */
    var noOfAnswerNeedToGiven: Int = 0

    /** How many options the reader has picked so far. */
    var noOfItemSelected: Int = 0
}
