package app.navigation

import android.content.Intent
import android.view.View
import app.teltavan.TeltaVanAdapter
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity

/**
 * A tap on a type-2 site listing row ([kind] 13): opens the site screen, which loads the site and
 * shows its dashboard or its membership request, as the type-1 rows do (ClickDispatcher 14).
 */
class SiteClickListener(
    private val kind: Int,
    private val adapter: TeltaVanAdapter,
    private val site: Latest
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.context.startActivity(
            Intent(adapter.context, SiteDetailBase_Activity::class.java)
                .putExtra("contentType", "SiteRequest")
                .putExtra("siteId", site.siteId)
                .putExtra("title", site.name)
                .putExtra("site_source", adapter.screenName)
                .putExtra("landTo", "0")
        )
    }
}
