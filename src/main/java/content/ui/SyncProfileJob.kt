package content.ui

import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the awards of a profile opened by its Salesforce user id, as a block launched in the
 * screen's scope ([completion] is unused).
 */
fun SyncProfileJob(fragment: ProfileFragmentNew, completion: Any?): suspend (CoroutineScope) -> Unit =
    { fragment.loadRecognitionAward(fragment.profileId, true) }
