package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R

/**
 * The type-1 detail screen: the "contentType" extra picks what it shows in container_layout, a
 * page, blog post or album ("PageDetail", "BlogDetail", "AlbumDetail"), an event ("EventDetail"), a file
 * ("FileDetail"), or a profile ("SelfProfile", "OtherProfile" with "peopleId"). The detail
 * fragments add their own screens (authors, files) on top through detailFragmentManager.
 */
class DetailActivity_All : BaseActivity(), DrawerLocker {

    // The profile screen locks its host's drawer while shown; this screen has none.
    override fun lockDrawer() {}

    override fun unlockDrawer() {}

    @JvmField
    var detailFragmentManager: FragmentManager? = null

    /**
     * The signed-in user's picture at the end of the toolbar; the profile screen loads the
     * picture into it after the user changes it.
     */
    val headerProfileImage: ImageView by lazy {
        val size = (32 * resources.displayMetrics.density).toInt()
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        findViewById<Toolbar?>(R.id.toolbar)?.addView(image, Toolbar.LayoutParams(size, size, Gravity.END))
        image
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_detail_all)
        detailFragmentManager = supportFragmentManager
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
        val fragment: Fragment = when (extras.getString("contentType")) {
            "PageDetail", "BlogDetail", "AlbumDetail", "EventDetail" -> {
                args.putString("contentId", extras.getString("contentId"))
                args.putString("siteid", extras.getString("siteId"))
                args.putString("screenName", extras.getString("screenName"))
                args.putBoolean("toShowApproveReject", extras.getBoolean("showApprovreject", false))
                args.putBoolean("comingFromNotification", extras.getBoolean("comingFromNotification", false))
                when (extras.getString("contentType")) {
                    "EventDetail" -> {
                        args.putString("contentType", "Event")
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
                args.putString("fileid", extras.getString("fileid"))
                args.putString("fileprovider", extras.getString("context"))
                args.putString("location", extras.getString("location"))
                args.putString("rootDirectory", extras.getString("rootDirectory"))
                args.putString("directory", extras.getString("directory"))
                args.putString("siteId", extras.getString("siteId"))
                // A native video (its context) is loaded as a video; other files as files.
                args.putString("contentType", if (extras.getString("context").equals("native_video", true)) "native_video" else "FileDetail")
                Files_Detail_Activity()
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
