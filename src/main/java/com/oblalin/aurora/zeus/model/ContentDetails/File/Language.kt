/*
 * Carries a language code and its name through a Parcel: writeToParcel writes code and then name,
 * and the Parcel constructor reads them back in that same order.
 */
package com.oblalin.aurora.zeus.model.ContentDetails.File

import android.os.Parcel
import android.os.Parcelable

/** A language a file can be tagged with: its code and display name. */
class Language(@JvmField var code: String?, @JvmField var name: String?) : Parcelable {
    /**
     * Must read in the order writeToParcel writes; swapping the two reads would swap code and
     * name.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel) = Language(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Language>(size)
        }
    }
}
