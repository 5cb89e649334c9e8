package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.simpplr.cb.envestnet.R

/** The type-2 site screen: the type-1 site screen (same extras) with the user's picture in the toolbar and its own membership request screen. */
class SiteDetailBase_Activity : com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity() {

    /**
     * The signed-in user's picture at the end of the toolbar; the profile screen loads the
     * picture into it after the user changes it.
     */
    val headerProfileImage: ImageView by lazy {
        // 32 dp, the size of the toolbar's icons.
        val size = (32 * resources.displayMetrics.density).toInt()
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        findViewById<Toolbar?>(R.id.toolbar)?.addView(image, Toolbar.LayoutParams(size, size, Gravity.END))
        image
    }

    override fun membershipRequestScreen(): androidx.fragment.app.Fragment =
        com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity()
}
