package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DrawerLocker
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R

/**
 * The type-2 detail screen: the "contentType" extra picks what it shows in container_layout, a
 * page, blog post or album ("PageDetail", "BlogDetail", "AlbumDetail"), an event ("EventDetail"),
 * or a profile ("SelfProfile", "OtherProfile" with "peopleId"). A file ("FileDetail") opens in the
 * type-1 detail screen, and this one closes, as it does for any other content type.
 */
class DetailActivity_All : NetworkActivity(), DrawerLocker {

    // The profile screen locks its host's drawer while shown; this screen has none.
    override fun lockDrawer() {}

    override fun unlockDrawer() {}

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_detail_all)
        if (savedInstanceState == null) {
            val fragment = detailFragment(intent.extras ?: Bundle())
            if (fragment == null) {
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_layout, fragment)
                .commit()
        }
    }

    /** The fragment for the extras' contentType, with the arguments it reads; null for others. */
    private fun detailFragment(extras: Bundle): Fragment? {
        val args = Bundle()
        val fragment: Fragment = when (val type = extras.getString("contentType")) {
            "PageDetail", "BlogDetail", "AlbumDetail", "EventDetail" -> {
                args.putString("contentId", extras.getString("contentId"))
                args.putString("siteId", extras.getString("siteId"))
                args.putString("screenName", extras.getString("screenName"))
                args.putBoolean("toShowApproveReject", extras.getBoolean("showApprovreject", false))
                args.putBoolean("fromNotification", extras.getString("fromNotification") == "yes")
                args.putString("message_id", extras.getString("message_id"))
                when (type) {
                    "EventDetail" -> {
                        args.putString("contentType", "event")
                        EventDetailFragment()
                    }
                    "BlogDetail" -> {
                        args.putString("contentType", "blog")
                        PageDetailFragment()
                    }
                    "AlbumDetail" -> {
                        args.putString("contentType", "album")
                        args.putString("albumMediaId", extras.getString("mediaId"))
                        PageDetailFragment()
                    }
                    else -> {
                        args.putString("contentType", "page")
                        PageDetailFragment()
                    }
                }
            }
            "FileDetail" -> {
                // The file screen requests with the type-1 REST interface of its host, so the type-1 detail screen shows it.
                startActivity(Intent(this, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java).putExtras(extras))
                return null
            }
            "SelfProfile" -> {
                args.putString("profileId", "")
                ProfileFragmentNew()
            }
            "OtherProfile" -> {
                args.putString("profileId", extras.getString("peopleId") ?: "")
                ProfileFragmentNew()
            }
            else -> return null
        }
        fragment.arguments = args
        return fragment
    }
}
