/*
 * Abstract base for the launchpad parent binding: it looks up the tab bar and the pager once and
 * holds the adapter, while subclasses decide when the adapter reaches the pager.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.CustomTabLayout;
import com.oblalin.aurora.zeus.views.BindViewPagerAdapter;
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_launchpad_parent: the launchpad's tabs over their pager. */
public abstract class FragmentLaunchpadParentBindingBase extends ViewDataBinding {
  public final CustomTabLayout tabLayout;

  public final ViewPagerCustomDuration viewPager;

  protected BindViewPagerAdapter mAdapter;

  protected FragmentLaunchpadParentBindingBase(DataBindingComponent bindingComponent, View root) {
    // 0 local observable fields, so nothing here is watched for changes.
    super(bindingComponent, root, 0);
    tabLayout = root.findViewById(R.id.tabs);
    viewPager = root.findViewById(R.id.viewpager);
  }

  public BindViewPagerAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations should store the adapter in mAdapter so getAdapter returns it, and schedule a
   * rebind so the pager receives it.
   */
  public abstract void setAdapter(BindViewPagerAdapter adapter);
}
