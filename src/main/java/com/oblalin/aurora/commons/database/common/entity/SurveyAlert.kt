package com.oblalin.aurora.commons.database.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import parcel.TypedParcelCreator

/** Row of survey_alert: a pulse survey's alert, whether the user dismissed it, and the survey's status. */
@Entity(tableName = "survey_alert")
class SurveyAlert(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var rowId: Int,
    var id: String?,
    var title: String?,
    var isDismissed: Boolean?,
    var status: String?
) : Parcelable {

    // Written in the order TypedParcelCreator kind 10 reads; a null isDismissed is a single 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rowId)
        dest.writeString(id)
        dest.writeString(title)
        val dismissed = isDismissed
        if (dismissed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (dismissed) 1 else 0)
        }
        dest.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(10)
    }
}
