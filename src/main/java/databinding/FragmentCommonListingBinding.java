/*
 * Implements ViewDataBinding's rebind bookkeeping by hand with one dirty flag: setters store a
 * value and call invalidateAll, which sets the flag and requests a rebind; executeBindings only
 * clears the flag and writes nothing to the views, so hasPendingBindings is true between a change
 * and the next pass.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_common_listing: a pull-to-refresh list with its loading skeleton. */
public class FragmentCommonListingBinding extends ViewDataBinding {
  public final CustomShimmerFrameLayout skeletonLayout;

  public final PullRefreshLayout swipeRefreshLayout;

  public final CustomRecyclerView recyclerView;

  private Object viewModel;

  private String title;

  /**
   * Starts true so a fresh binding reports pending bindings before its first pass.
   */
  private boolean dirty = true;

  public FragmentCommonListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    skeletonLayout = root.findViewById(R.id.skeletonLayout);
    swipeRefreshLayout = root.findViewById(R.id.activity_main_swipe_refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    // The root's plain tag is cleared before setRootTag stores this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, so callers going through setVariable get false; setViewModel
    // and setTitle are the working setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }
}
