/*
 * Holds one award with the company values and expertise that go with it, read from JSON and
 * parcelled between screens. The companyValues key fills suggestedDorlaZa, while selectedDorlaZa
 * has a key of its own, so the suggested and chosen values travel as two separate lists.
 * isSelected and isSeeMore have no key and start false, so they only hold list state set on the
 * device.
 */
package com.oblalin.aurora.commons.model.recognition

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import kotlinx.parcelize.Parcelize

/** An award with what it suggests: the company values and expertise that go with it. */
@Parcelize
data class AwardDetail(
    @SerializedName("awardIcon")
    var awardIcon: String? = null,
    @SerializedName("awardName")
    var awardName: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("frequency")
    var frequency: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false,
    @SerializedName("isDefaultIcon")
    var isDefaultIcon: Boolean? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    var isSeeMore: Boolean = false,
    @SerializedName("awardId")
    var awardId: String? = null,
    @SerializedName("companyValues")
    var suggestedDorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("selectedDorlaZa")
    var selectedDorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("expertise")
    var expertiseItems: ArrayList<ExpertiseItem>? = null
) : Parcelable {
    /**
     * Kept for Java callers, because the property setter is renamed assignSelected so that it does
     * not clash with this name.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
