/*
 * Wraps the tabs and pager of recognition_hub_tab_layout, found by id at construction. The inflate
 * methods create the root view and then build the binding with the default component; bind wraps a
 * view that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of recognition_hub_tab_layout: tabs over a pager. */
public class HubBinding extends StaticLayoutBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;


    /**
     * A component that is not a DataBindingComponent fails this cast; null passes through.
     */
    public HubBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public static HubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the returned root is the layout's own view
        // rather than the parent.
        View root = inflater.inflate(R.layout.recognition_hub_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HubBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static HubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HubBinding bind(View root) {
        return new HubBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
