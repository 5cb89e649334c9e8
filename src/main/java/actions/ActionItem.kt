package actions

import android.os.Parcelable
import parcel.TypedParcelCreator

/** A deferred action the app can launch later (TypedParcelCreator kind 2). */
abstract class ActionItem : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(2)
    }
}
