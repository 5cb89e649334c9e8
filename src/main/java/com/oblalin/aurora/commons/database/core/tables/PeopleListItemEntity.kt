package com.oblalin.aurora.commons.database.core.tables

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import parcel.TypedParcelCreator

/**
 * A person of a people list or tile (hires and celebrations, custom people tiles, search). The
 * list adds loader rows of its own ([isLoaderUi]); [isDynamicTile] tells a custom tile's rows.
 * Parcelled in constructor order, which TypedParcelCreator kind 14 reads back. [id] is the row's
 * own number, not read from the server's JSON (whose "id" is the person's text id). A tapped
 * one reaches the home as a row of type 6.
 */
class PeopleListItemEntity(
    @Transient var id: Int = 0,
    @SerializedName("peopleId") var peopleId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("isFollowing") var isFollowing: Boolean? = null,
    @SerializedName("isFavorite") var isFavorite: Boolean? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("isActive") var isActive: Boolean? = null,
    @SerializedName("location") var location: String? = null,
    @SerializedName("years") var years: Int? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("isBirthday") var isBirthday: Boolean? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("hireDate") var hireDate: String? = null,
    @SerializedName("workAnniversary") var workAnniversary: String? = null,
    @SerializedName("isAnniversary") var isAnniversary: Boolean? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("variant") var variant: String? = null,
    var position: Int = 0,
    @SerializedName("isNewHire") var isNewHire: Boolean = false,
    @SerializedName("isCelebration") var isCelebration: Boolean = false,
    var isDynamicTile: Boolean = false,
    var isLoaderUi: Boolean = false
) : HomeBaseModel(6) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(peopleId)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(department)
        writeFlag(parcel, isFollowing)
        writeFlag(parcel, isFavorite)
        parcel.writeString(img)
        parcel.writeString(email)
        writeFlag(parcel, isActive)
        parcel.writeString(location)
        if (years == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(years!!) }
        parcel.writeString(phone)
        writeFlag(parcel, isBirthday)
        parcel.writeString(birthday)
        parcel.writeString(hireDate)
        parcel.writeString(workAnniversary)
        writeFlag(parcel, isAnniversary)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(mobile)
        parcel.writeString(variant)
        parcel.writeInt(position)
        parcel.writeInt(if (isNewHire) 1 else 0)
        parcel.writeInt(if (isCelebration) 1 else 0)
        parcel.writeInt(if (isDynamicTile) 1 else 0)
        parcel.writeInt(if (isLoaderUi) 1 else 0)
    }

    /** A nullable flag: a presence int, then the value when present. */
    private fun writeFlag(parcel: Parcel, value: Boolean?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(14)
    }
}
