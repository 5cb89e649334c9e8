package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import kotlinx.parcelize.Parcelize

/**
 * A nomination or direct award instance of the recognition hub: the award, who may win it, when
 * it opens and how often, its nominees, and the award scheduled for it (scheduleAwardDetail).
 */
@Parcelize
data class DelegateItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("delegateId")
    var delegateId: String? = null,
    @SerializedName("parentId")
    var parentId: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("frequency")
    var frequency: String? = null,
    @SerializedName("opensAt")
    var opensAt: String? = null,
    @SerializedName("closesAt")
    var closesAt: String? = null,
    @SerializedName("award")
    var award: AwardItem? = null,
    @SerializedName("author")
    var author: PeopleItem? = null,
    @SerializedName("nominees")
    var nominees: ArrayList<PeopleItem?>? = null,
    @SerializedName("whoCanWin")
    var whoCanWin: ArrayList<WhoCanWinItem?>? = null,
    @SerializedName("whoCanVote")
    var whoCanVote: ArrayList<WhoCanWinItem?>? = null,
    @SerializedName("repeatMessage")
    var repeatMessage: Boolean? = null,
    @SerializedName("anonymity")
    var anonymity: String? = null,
    @SerializedName("scheduledDirectAward")
    var scheduledDirectAward: ScheduledDirectAward? = null,
    @SerializedName("scheduledDirectAwardRecipient")
    var scheduledDirectAwardRecipient: ArrayList<PeopleItem?>? = null,
    var scheduleAwardDetail: DelegateItem? = null,
    var isAnonymous: Boolean = false,
    var isNominateItem: Boolean = false,
    var isFromViewStatus: Boolean = false,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false,
    /** The status shown: OPEN_TIME_CONSTRAINT for an open direct award close to its deadline. */
    var localStatus: String? = null
) : HomeBaseModel(25) {
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
