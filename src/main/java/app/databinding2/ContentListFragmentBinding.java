/*
 * Holds the refresh layout and list of a content screen in a hand-written ViewDataBinding with no
 * bound expressions. The view model is only stored, and the dirty flag is the sole binding state.
 * invalidateAll marks the flag and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it, each under the binding's own lock.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_content_list_fragment: a pull-to-refresh list of show-all content. */
public class ContentListFragmentBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  private Object viewModel;

  private boolean dirty = true;

  public ContentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local fields means nothing is observed, which is why onFieldChange returns false.
    super(bindingComponent, root, 0);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    // Clears any tag the layout set; setRootTag then stores this binding on the root view, where
    // the data binding library can find it from the view.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so the view model can only be set through setViewModel.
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
