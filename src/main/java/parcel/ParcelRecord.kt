package parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelled record whose values travel as one bundle. Each kind of TypedParcelCreator that
 * builds a record reads it back with the record's own parcel constructor.
 */
abstract class ParcelRecord(@JvmField val values: Bundle) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(values)
    }

    override fun describeContents(): Int = 0
}
