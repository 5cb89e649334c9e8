package entries

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelRecord
import parcel.TypedParcelCreator

/** A list entry's saved state, parcelled as one bundle (TypedParcelCreator kind 20). */
class ListEntry(values: Bundle) : ParcelRecord(values) {
    constructor(parcel: Parcel) : this(parcel.readBundle(ListEntry::class.java.classLoader) ?: Bundle())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(20)
    }
}
