package com.oblalin.aurora.commons.model.pulse_survey

import app.awards.UiUtils
import com.google.gson.annotations.SerializedName

/** A pulse survey open to the user, as "v1/my-surveys" lists it. */
class Survey {
    @SerializedName("id", alternate = ["surveyInstanceId"])
    val id: String? = null

    @SerializedName("name", alternate = ["surveyName", "title"])
    val name: String? = null

    /** Minutes the survey takes. */
    @SerializedName("completionTime")
    val completionTime: Int = 0

    @SerializedName("windowClosesAt", alternate = ["endsAt"])
    val windowClosesAt: String? = null

    /** Worked out on the device from [windowClosesAt], as the survey's home screen does. */
    var surveyClosedInDays: Int
        get() = closedInDays ?: UiUtils.daysFromToday(windowClosesAt)
        set(value) {
            closedInDays = value
        }

    /** The days left as last worked out by a list or opener, kept off the wire. */
    @Transient
    private var closedInDays: Int? = null
}
