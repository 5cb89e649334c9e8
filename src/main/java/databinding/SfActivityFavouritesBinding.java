/*
 * Finds the favourites screen's tab strip and view pager by id when built; it holds no other state
 * and configures neither view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.google.android.material.tabs.TabLayout;
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_activity_favourites: the favourites tabs over their pager. */
public class SfActivityFavouritesBinding extends StaticLayoutBinding {
    public final TabLayout tabLayout;
    public final ViewPagerCustomDuration viewPager;

    public SfActivityFavouritesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the layout lacks an id, so a missing view shows up later
        // as a null field.
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
