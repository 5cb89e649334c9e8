package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import app.ui.NavigationTab
import com.simpplr.cb.envestnet.R

/**
 * Feed post screen (a post, a shared post, a recognition or a content's comments): shows the
 * post and its replies, with the intent's extras as the fragment's arguments.
 */
open class FeedBaseActivity : NavigationDrawerActivity(), com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment.CallBacksForReply {

    /** The post fragment; alert events don't reload it while it is visible. */
    @JvmField
    var overlayFragment: Fragment? = null

    /** Screens on this activity: the post and those pushed over it. */
    @JvmField
    var screenCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackArrow()
        supportFragmentManager.addOnBackStackChangedListener {
            screenCount = supportFragmentManager.backStackEntryCount + 1
        }
        if (savedInstanceState == null) {
            showPost()
        } else {
            overlayFragment = supportFragmentManager.findFragmentByTag(TAG_POST)
        }
    }

    private fun showPost() {
        // A content's comments (contentType "comment": the content's id, type and site) are its feed;
        // a post is app type 2's post screen there, else type 1's.
        val fragment = if (intent.getStringExtra("contentType") == "comment") FeedFragment.newInstance(intent.getStringExtra("siteId") ?: "",
            "me", NavigationTab.CONTENT, intent.getStringExtra("id") ?: "", "", intent.getStringExtra("type") ?: "")
        else if (com.oblalin.aurora.application.App.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment.newInstance("",
            intent.getStringExtra("contentType") ?: "", "", intent.getStringExtra("feedId") ?: "", intent.getStringExtra("feedCommentId"),
            intent.getBooleanExtra("showKeyboard", false), false, true)
        else ReplyFragment()
        if (fragment is ReplyFragment) fragment.arguments = intent.extras ?: Bundle()
        overlayFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, TAG_POST)
            .commit()
    }

    /** Shows the post afresh. */
    fun reloadData() {
        if (!isFinishing) {
            showPost()
        }
    }

    override fun getFragmentManagerInstance() = supportFragmentManager

    override fun setReplyFragment(fragment: com.oblalin.aurora.sfcore.utils.BaseFragment?) {
        overlayFragment = fragment
    }

    override fun setReplyPostId(postId: String?) {
    }

    fun logout() {
        DialogHelper.getInstance().logout(this, false)
    }

    fun showStatus() {
        toggleAlertVisibility(true)
    }

    fun hideStatus() {
        toggleAlertVisibility(false)
    }

    companion object {
        const val TAG_POST = "ReplyFragment"

        /** Goes back to the screen under the top one. */
        @JvmStatic
        fun popScreen(activity: FeedBaseActivity) {
            activity.supportFragmentManager.popBackStack()
        }
    }
}
