package messages

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelRecord
import parcel.TypedParcelCreator

/** A screen refresh's saved state, parcelled as one bundle (TypedParcelCreator kind 17). */
class ActivityRefreshCoroutine(values: Bundle) : ParcelRecord(values) {
    constructor(parcel: Parcel) : this(parcel.readBundle(ActivityRefreshCoroutine::class.java.classLoader) ?: Bundle())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(17)
    }
}
