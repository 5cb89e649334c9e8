/*
 * Bridges the apps list to CommonUtils: the fragment given at construction supplies the context
 * for every click.
 */
package applist

import app.util.CommonUtils
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsFragment

/** Opens the tapped app's address in the browser. */
class AppItemClickListener(private val fragment: AppsFragment) : AppsClickListener {
    override fun onClick(app: ListOfApp) {
        // The fragment's current context is read at each tap, not stored.
        CommonUtils.openUrlInBrowser(fragment.context, app.url)
    }
}
