package surveys

import android.os.Parcel
import android.os.Parcelable
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import parcel.TypedParcelCreator

/** A pulse survey of the user's list as it is handed between screens: its id, name, minutes and closing time. */
class SurveyItem(
    var id: String?,
    var name: String?,
    var completionTime: Int,
    var windowClosesAt: String?
) : Parcelable {

    constructor(survey: Survey) : this(survey.id, survey.name, survey.completionTime, survey.windowClosesAt)

    /** Read in the order [writeToParcel] writes (TypedParcelCreator kind 18). */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(completionTime)
        dest.writeString(windowClosesAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(18)
    }
}
