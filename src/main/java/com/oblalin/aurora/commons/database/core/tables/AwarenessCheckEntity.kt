package com.oblalin.aurora.commons.database.core.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import parcel.TypedParcelCreator

/** Row of awareness_check: how far the user got in a content's awareness check, and the answers so far as JSON. */
@Entity(tableName = "awareness_check")
class AwarenessCheckEntity(
    var lastSavedQuesPos: Int,
    @PrimaryKey @NonNull var contentId: String?,
    var lastSavedQuesId: String?,
    var jsonString: String?
) : Parcelable {

    /** Whether the user has opened the check's notice (AppUtils.NOTIFICATION_STATUS_OPEN once opened). */
    var isNotificationOpened: Int = 0

    /** Whether the submitted check counted the user as having taken part. */
    var isSuccess: Boolean = false

    // Written in the order TypedParcelCreator kind 11 reads.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(lastSavedQuesId)
        dest.writeInt(lastSavedQuesPos)
        dest.writeString(jsonString)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(11)
    }
}
