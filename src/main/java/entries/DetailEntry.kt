package entries

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelRecord
import parcel.TypedParcelCreator

/** A detail entry's saved state, parcelled as one bundle (TypedParcelCreator kind 21). */
class DetailEntry(values: Bundle) : ParcelRecord(values) {
    constructor(parcel: Parcel) : this(parcel.readBundle(DetailEntry::class.java.classLoader) ?: Bundle())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(21)
    }
}
