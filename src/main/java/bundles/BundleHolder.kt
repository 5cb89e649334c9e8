package bundles

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.TypedParcelCreator

/**
 * A bundle in the safe-parcel layout that TypedParcelCreator kind 4 reads: an object header,
 * then the bundle as field 2.
 */
class BundleHolder(@JvmField val bundle: Bundle?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val obj = begin(dest, 20293)
        if (bundle != null) {
            val field = begin(dest, 2)
            dest.writeBundle(bundle)
            end(dest, field)
        }
        end(dest, obj)
    }

    override fun describeContents(): Int = 0

    // A header with the size in the following int, patched once the content is written.
    private fun begin(dest: Parcel, id: Int): Int {
        dest.writeInt(-0x10000 or id)
        dest.writeInt(0)
        return dest.dataPosition()
    }

    private fun end(dest: Parcel, start: Int) {
        val end = dest.dataPosition()
        dest.setDataPosition(start - 4)
        dest.writeInt(end - start)
        dest.setDataPosition(end)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(4)
    }
}
