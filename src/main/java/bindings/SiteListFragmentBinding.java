/*
 * Holds the swipe container and recycler view of the site list screen, both found by id at
 * construction. Setting the model requests a rebind, but executeBindings only clears the dirty
 * flag and writes nothing to the views. Callers therefore fill the list and drive the refresh
 * state themselves.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of site_list_fragment: a pull-to-refresh list of site cards. */
public class SiteListFragmentBinding extends ViewDataBinding {
  public final SwipeRefreshLayout siteCardSwipeContainer;

  public final RecyclerView siteCardRecyclerView;

  /**
   * Typed as Object and read only by getModel; no view takes anything from it.
   */
  private Object model;

  private boolean dirty = true;

  public SiteListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    siteCardSwipeContainer = root.findViewById(R.id.siteCardSwipeContainer);
    siteCardRecyclerView = root.findViewById(R.id.siteCardRecyclerView);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Object getModel() {
    return model;
  }

  public void setModel(Object model) {
    this.model = model;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, so setModel is the only way to set the model.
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
    // Marks the binding as up to date; no view is changed here.
    synchronized (this) {
      dirty = false;
    }
  }
}
