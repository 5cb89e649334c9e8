/*
 * Holds one person for the people, recognition and nomination lists. It is read from JSON through
 * the SerializedName keys and passed between screens as a Parcelable. The server fields are
 * nullable. percentageOfVotes, isSelected, isAlreadyNominated and isLoaderUi have no key and start
 * as null or false, so they only hold state the lists set on the device.
 */
package com.oblalin.aurora.commons.model.people

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A person as the people, recognition and nomination lists carry them. */
@Parcelize
data class PeopleItem(
    @SerializedName("peopleId")
    var peopleId: String? = null,
    @SerializedName("sfUserId")
    var sfUserId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("department")
    var department: String? = null,
    @SerializedName("departmentId")
    var departmentId: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("locationId")
    var locationId: String? = null,
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("profileImageUrlOriginal")
    var profileImageUrlOriginal: String? = null,
    @SerializedName("isFollowing")
    var isFollowing: Boolean? = null,
    @SerializedName("totalVotes")
    var totalVotes: Int? = null,
    var percentageOfVotes: Int? = null,
    @set:JvmName("assignSelected")
    var isSelected: Boolean = false,
    var isAlreadyNominated: Boolean = false,
    var isLoaderUi: Boolean = false
) : Parcelable {
    /**
     * Java callers change the selection through this method. The isSelected setter is renamed
     * assignSelected by JvmName so that its generated name does not clash with this one.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /** The person's id, and whether the user follows them, under the names the people lists read. */
    val id: String? get() = peopleId
    /**
     * A null isFollowing counts as not followed, since only an exact true passes.
     */
    val isContentFollowed: Boolean get() = isFollowing == true
}
