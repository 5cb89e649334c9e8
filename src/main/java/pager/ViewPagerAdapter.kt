/*
 * Keeps fragments in a list and gives them to ViewPager2 by position. Both counts report the
 * list's size.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 adapter over the fragments added with [addFragment], in that order. */
class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val kind: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = ArrayList<Fragment>()

    /**
     * Sends no change notice, so a fragment added after the pager reads the count stays hidden
     * until the adapter is notified.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun getFragmentCount(): Int = fragments.size

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
