package com.oblalin.aurora.zeus.navigation_drawer.Search.SPeople

import android.content.Intent
import com.oblalin.aurora.commons.model.User
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import searchdetail.SearchTabFragment

/** The people tab of the type-2 global search: the people found ([cursor] is where the next page starts); a tap opens the profile. */
class SearchPeopleFragment(people: List<User>? = null, cursor: Int = 0, offset: Int = 0) :
    SearchTabFragment<User>(people, if (cursor > 0) cursor else offset) {

    override fun title(item: User) = item.name

    override fun subtitle(item: User): String? = null

    override fun open(item: User) {
        startActivity(Intent(requireContext(), DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile")
            .putExtra("peopleId", item.peopleId))
    }

    override fun request(service: IRestApiService, offset: Int) = service.getGlobalSearchPeople(query(offset))
}
