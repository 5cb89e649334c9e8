package com.oblalin.aurora.sfcore.show_all.listener

/** What the show-all fragments ask of their host activity. */
interface IFragmentToActivityListener {
    /** Opens the pages of a category (of the site [siteId], if any). */
    fun openPageListingFragment(categoryName: String, siteId: String?, pageCategoryId: String?)

    fun setActivityTitle(title: String)

    fun showHideToolbar(show: Boolean)
}
