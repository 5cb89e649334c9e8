package com.oblalin.aurora.commons.model.recognition_hub

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import kotlinx.parcelize.Parcelize

/** What a scheduled direct award will say: its message, expertise and company values. */
@Parcelize
data class ScheduledDirectAward(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("expertise")
    var expertise: ArrayList<ExpertiseItem>? = null,
    @SerializedName("companyValues")
    var dorlaZa: ArrayList<CompanyValueItem>? = null
) : Parcelable
