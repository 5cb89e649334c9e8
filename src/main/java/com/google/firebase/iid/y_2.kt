/*
 * Wraps the binder in a Messenger for sending messages; a parcel gets only that binder, and
 * CREATOR is a TypedParcelCreator built with 3.
 */
package com.google.firebase.iid

import android.os.IBinder
import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable
import parcel.TypedParcelCreator

/** A messenger to another process, parcelled as its binder (TypedParcelCreator kind 3). */
class y_2(binder: IBinder) : Parcelable {
    @JvmField
    val messenger = Messenger(binder)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStrongBinder(messenger.binder)
    }

    /**
     * Zero, as the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(3)
    }
}
