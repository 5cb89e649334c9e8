/*
 * Exposes the favourites tab strip and its pager, looked up by id, for the screen to wire
 * together; nothing is bound.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.views.CustomTabLayout;
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/activity_favourites (type 2): the favourites tabs over their pager. */
public class ActivityFavouritesBinding extends StaticLayoutBinding {
    /**
     * Looked up independently of the pager, so linking tabs to pages is the caller's job; either
     * field is null if the layout lacks its id.
     */
    public final CustomTabLayout tabLayout;
    public final ViewPagerCustomDuration viewPager;

    public ActivityFavouritesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
