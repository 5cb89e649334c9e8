package lists

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelRecord
import parcel.TypedParcelCreator

/** A list row's saved state, parcelled as one bundle (TypedParcelCreator kind 8). */
class ListItem(values: Bundle) : ParcelRecord(values) {
    constructor(parcel: Parcel) : this(parcel.readBundle(ListItem::class.java.classLoader) ?: Bundle())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(8)
    }
}
