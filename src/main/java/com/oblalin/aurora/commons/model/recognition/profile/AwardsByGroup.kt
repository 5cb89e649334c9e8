package com.oblalin.aurora.commons.model.recognition.profile

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem

/** A person's awards grouped: one-off awards, recurring awards and company values. */
data class AwardsByGroup(
    @SerializedName("awards")
    var awards: ArrayList<AwardItem>? = null,
    @SerializedName("recurringAwards")
    var recurringAwards: ArrayList<AwardItem>? = null,
    @SerializedName("companyValues")
    var dorlaZa: ArrayList<CompanyValueItem>? = null
)
