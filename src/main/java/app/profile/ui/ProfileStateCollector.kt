/*
 * Adapts the profile fragment's event collection into a suspend function of a coroutine scope:
 * invoking it collects lazyTwo's eventFlow with EventCollector.DEFAULT and ignores the scope
 * argument.
 */
package app.profile.ui

import collectors.EventCollector
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import kotlinx.coroutines.CoroutineScope

class ProfileStateCollector(
    private val profileFragment: ProfileFragmentNew
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectActions()

    // The collection never returns.
    suspend fun collectActions() {
        profileFragment.lazyTwo.value.eventFlow.collect(EventCollector.DEFAULT)
    }
}
