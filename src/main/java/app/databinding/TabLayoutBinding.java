/*
 * Abstract base binding for a tab strip and a ViewPager2 that a subclass resolves from its
 * inflated layout; the constructor passes 0 observable local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalin.aurora.commons.views.CustomTabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final CustomTabLayout tabLayout;
    public final ViewPager2 viewPager;
    /** The brand colour of the tabs. */
    public Integer color;

    public TabLayoutBinding(Object obj, View view, CustomTabLayout customTabLayout, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.tabLayout = customTabLayout;
        this.viewPager = viewPager2;
    }
}
