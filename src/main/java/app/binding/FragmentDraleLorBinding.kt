/*
 * Holds the hub's tab strip and pager, found by id once when built. Nothing is bound, so
 * hasPendingBindings is always false, and invalidateAll and executeBindings do nothing.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.simpplr.cb.envestnet.R

/** The recognition hub: its tabs over a pager of the hub's pages. */
class FragmentDraleLorBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)

    @JvmField
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)

    init {
        // Tags the root with this binding so it can be found from the view. No first bind is
        // requested, since there is nothing to write.
        root.setTag(R.id.dataBinding, this)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun executeBindings() {}

    companion object {
        /**
         * Inflates sf_fragment_drale_lor, attaching it as asked, with no component.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDraleLorBinding =
            FragmentDraleLorBinding(null, inflater.inflate(R.layout.sf_fragment_drale_lor, parent, attachToParent))
    }
}
