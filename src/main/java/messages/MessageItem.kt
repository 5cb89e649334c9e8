package messages

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelRecord
import parcel.TypedParcelCreator

/** A message's saved state, parcelled as one bundle (TypedParcelCreator kind 16). */
class MessageItem(values: Bundle) : ParcelRecord(values) {
    constructor(parcel: Parcel) : this(parcel.readBundle(MessageItem::class.java.classLoader) ?: Bundle())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(16)
    }
}
