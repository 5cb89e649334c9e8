/*
 * Abstract base for the launchpad apps binding, which finds the pull-to-refresh layout and the
 * grid once at construction and keeps the grid's adapter in mAdapter. Subclasses implement
 * setAdapter and decide how a new adapter reaches the grid. getAdapter returns whatever was last
 * stored, which is null before any set.
 */
package bindings;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import com.simpplr.cb.envestnet.R;

import adapters.AppsListAdapter;

/** Binding of fragment_apps: the launchpad's app grid under a pull-to-refresh. */
public abstract class FragmentAppsBindingBase extends ViewDataBinding {
  public final PullRefreshLayout swipeRefreshLayout;

  public final GridView appsGrid;

  protected AppsListAdapter mAdapter;

  protected FragmentAppsBindingBase(DataBindingComponent bindingComponent, View root) {
    // The 1 reserves one observable local-field slot in ViewDataBinding for the subclass's change
    // tracking.
    super(bindingComponent, root, 1);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    appsGrid = root.findViewById(R.id.appsGrid);
  }

  public AppsListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(AppsListAdapter adapter);
}
