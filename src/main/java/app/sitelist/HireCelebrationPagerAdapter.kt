package app.sitelist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment

/**
 * The two tabs of the new hires and celebrations tile: position 0 the new hires (the list of tile
 * kind 1, as tile type 23 opens it), position 1 the celebrations (kind 2, tile type 22).
 */
class HireCelebrationPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        HireAndCelebrationFragment.newInstance(if (position == 1) 2 else 1)
}
