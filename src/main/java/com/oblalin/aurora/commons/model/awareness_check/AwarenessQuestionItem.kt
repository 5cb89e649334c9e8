package com.oblalin.aurora.commons.model.awareness_check

import com.google.gson.annotations.SerializedName

/** One question of an awareness check (type 2 screens). */
class AwarenessQuestionItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("options") var options: ArrayList<OptionsItem?>? = null
) {
    /** How many options the reader has to pick: the number of correct ones. */
    var noOfAnswerNeedToGiven: Int = 0

    /** How many options the reader has picked so far. */
    var noOfItemSelected: Int = 0
}
