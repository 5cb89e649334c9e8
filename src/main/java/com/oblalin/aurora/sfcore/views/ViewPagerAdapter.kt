/*
 * Holds fragments and their tab titles in two parallel lists and serves them to a
 * FragmentStatePagerAdapter pager by position.
 */
package com.oblalin.aurora.sfcore.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter over the fragments added with [addFragment], each with its tab title.
 */
open class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    @JvmField
    val fragments: MutableList<Fragment> = ArrayList()
    @JvmField
    val titles: MutableList<String> = ArrayList()

    /**
     * Appends to both lists together, so index i of titles names fragments[i], which getPageTitle
     * relies on.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun clearFragments() {
        fragments.clear()
        titles.clear()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The count comes from fragments alone, so a position the pager asks for is valid in titles
     * only while both lists keep the same length.
     */
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
