/*
 * A picked time that can be put in a Parcel. Its four ints are written and read back in the same
 * fixed order, and creation is left to the creator of kind 1.
 */
package com.google.android.material.timepicker

import android.os.Parcel
import android.os.Parcelable
import parcel.TypedParcelCreator

/** A picked time: hour, minute, the selected field and the clock format (TypedParcelCreator kind 1). */
class g_2(
    @JvmField var hour: Int,
    @JvmField var minute: Int,
    @JvmField var selection: Int,
    @JvmField val format: Int
) : Parcelable {
    /**
     * The reads must follow writeToParcel's order: hour, minute, selection, format. Reordering
     * either side mixes the fields up.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(selection)
        dest.writeInt(format)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(1)
    }
}
