/*
 * Holds one expertise parsed from JSON and passed as a parcel; in lists mixed with company values,
 * getTypeOfObject returns 2 to tell it apart.
 */
package com.oblalin.aurora.commons.model.expertise

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise
import kotlinx.parcelize.Parcelize

/** An expertise; isLoaderUi marks the loader row at the end of a page. */
@Parcelize
data class ExpertiseItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false,
    var isLoaderUi: Boolean = false
) : Parcelable, ICompanyValueAndExpertise {
    /**
     * This name is free because the property's own setter is renamed assignSelected on the JVM.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun getTypeOfObject(): Int = 2
}
