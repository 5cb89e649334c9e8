package adapters

import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.flow.Flow

/** A people list's follow button: follows or unfollows [data]; emits once the action is sent. */
interface FollowUnfollowListener {
    fun onFollowUnFollowClick(data: PeopleItem): Flow<Boolean>
}
