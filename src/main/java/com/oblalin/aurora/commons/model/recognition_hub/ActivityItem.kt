/*
 * Holds one recognition as Gson reads it from the back end, each annotated field taking the JSON
 * key in its annotation, so the companyValues list lands in dorlaZa. position and isSelected carry
 * no annotation, so Gson matches them only by their own names. @Parcelize makes the item
 * Parcelable.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import kotlinx.parcelize.Parcelize

/** A recognition given: the award, giver, recipients, message, values, cheers and comments. */
@Parcelize
data class ActivityItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("award")
    var award: AwardDetail? = null,
    @SerializedName("giver")
    var giver: PeopleItem? = null,
    @SerializedName("recipients")
    var recipients: ArrayList<PeopleItem>? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("attachments")
    var attachments: ArrayList<FileItem>? = null,
    @SerializedName("expertise")
    var expertise: ArrayList<ExpertiseItem>? = null,
    @SerializedName("companyValues")
    var dorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("recurring")
    var recurring: Recurring? = null,
    @SerializedName("cheers")
    var cheers: Cheers? = null,
    @SerializedName("comments")
    var comments: Comments? = null,
    @SerializedName("createdAt")
    var createdAt: String = "",
    var position: Int = 0,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false
) : HomeBaseModel(24) {
    /**
     * Kotlin would give isSelected a JVM setter named setSelected(boolean), so the property's
     * setter is renamed to assignSelected to let this function take that name without a clash;
     * both only write the flag.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
