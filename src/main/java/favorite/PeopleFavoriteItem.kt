package favorite

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel

/**
 * A person in the signed-in user's favourites list and the type-2 people tab; as a PeopleTabModel
 * (its peopleId and sfUserId) a tapped one is kept among the recent people.
 */
class PeopleFavoriteItem : PeopleTabModel() {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("department")
    var department: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("img")
    var img: String? = null

    /** The person owns the site whose list this is. */
    @SerializedName("isOwner")
    var isOwner: Boolean = false
}
