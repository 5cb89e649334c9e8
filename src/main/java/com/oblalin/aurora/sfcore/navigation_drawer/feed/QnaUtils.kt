package com.oblalin.aurora.sfcore.navigation_drawer.feed

import app.config2.AppPreferences

/** Whether questions (Q&A) may be asked from the composer. */
object QnaUtils {

    /**
     * Q&A must be on for the company; in a site feed the site must allow questions too
     * (isSiteQnaEnabled).
     */
    @JvmStatic
    fun isQnaEnabled(isSiteFeed: Boolean, isSiteQnaEnabled: Boolean): Boolean {
        if (!AppPreferences.isQnAEnabled()) return false
        return !isSiteFeed || isSiteQnaEnabled
    }
}
