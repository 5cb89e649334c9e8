package ui

import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Adds the organisation's custom profile fields to the people tab's filters (from the local database). */
class FilterSetupJob(
    private val fragment: PeopleTabFragment,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PeopleFilterLoader(fragment).load()
    }
}
