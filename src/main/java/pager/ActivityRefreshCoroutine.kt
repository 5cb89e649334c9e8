package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment

/**
 * The two tabs of the new hires and celebrations tile: position 0 the new hires (kind 2),
 * position 1 the celebrations (kind 1), both over [celebrationDays] days.
 */
class ActivityRefreshCoroutine(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val celebrationDays: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        HireAndCelebrationFragment.newInstance(if (position == 1) 1 else 2, celebrationDays)
}
