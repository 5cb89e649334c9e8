package app.sfpeoplecallback

import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.flow.Flow

/** The type-1 people sheet's follow button: follows or unfollows [data]; emits once the action is sent. */
fun interface PeopleBottomSheetCallback {
    fun onFollowUnFollowClick(data: PeopleItem): Flow<Boolean>
}
