package com.oblalin.aurora.commons.model.company_values

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A company value. The lists also hold rows made here: a title (isTitle), a divider (isDivider),
 * a loader (isLoaderUi) and a "see more" row (isSeeMore).
 */
@Parcelize
data class CompanyValueItem(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("companyValueId")
    var companyValueId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("count")
    var count: Int = 0,
    var type: String? = null,
    var isTitle: Boolean = false,
    var isDivider: Boolean = false,
    var isSuggested: Boolean = false,
    var isLoaderUi: Boolean = false,
    var isSeeMore: Boolean = false,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false
) : Parcelable, ICompanyValueAndExpertise {
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun getTypeOfObject(): Int = 1
}
