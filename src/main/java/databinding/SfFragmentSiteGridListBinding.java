package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_grid_list (the sites tab): its tab row and the pager under it. */
public class SfFragmentSiteGridListBinding extends StaticLayoutBinding {
  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  public SfFragmentSiteGridListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tabLayout = root.findViewById(R.id.tabLayout);
    viewPager = root.findViewById(R.id.viewPager);
  }
}
