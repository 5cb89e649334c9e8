package app.feed6

import com.google.gson.annotations.SerializedName

/** A segment of the organisation whose sites a list can be narrowed to. */
class Segment(
    @SerializedName("segmentId") val segmentId: String? = null,
    @SerializedName("name") val name: String? = null
)
