package app.navigation

import android.content.Context
import android.content.Intent
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity

/** Opens the recognition screens for a delegated nomination or a person. */
object ListFragmentFactory {

    /** The nomination screen for a delegated award, which reads the "delegateItem" extra. */
    @JvmStatic
    fun openDelegateItem(context: Context, delegateItem: DelegateItem) {
        context.startActivity(Intent(context, NominationDetailsActivity::class.java).putExtra("delegateItem", delegateItem))
    }

    @JvmStatic
    fun openDelegateProfile(context: Context, delegateItem: DelegateItem) = openDelegateItem(context, delegateItem)

    @JvmStatic
    fun openProfile(context: Context, peopleId: String) = ProfileLauncher.openProfile(context, peopleId)

    @JvmStatic
    fun openPeopleProfile(context: Context, peopleId: String) = ProfileLauncher.openProfile(context, peopleId)
}
