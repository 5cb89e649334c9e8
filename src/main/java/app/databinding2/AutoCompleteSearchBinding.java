/*
 * Binds a layout with no variables. The constructor finds the list, alert and refresh views, then
 * marks the binding dirty and requests a rebind. executeBindings has no views to write and only
 * clears the dirty flag, which is the binding's one piece of state, guarded by its own lock.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_auto_complete_search: the suggestions and popular searches in a scroll view, and the alert bar. */
public class AutoCompleteSearchBinding extends ViewDataBinding {
  public final LinearLayout layout;
  public final TextView tvAlert;
  public final PullRefreshLayout pullToRefreshSearch;
  public final NestedScrollView scrollView;
  public final RecyclerView rvSearch;
  public final RecyclerView rvPopularSearches;

  /**
   * True until the first executeBindings, so hasPendingBindings reports work right after
   * construction.
   */
  private boolean dirty = true;

  public AutoCompleteSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    layout = root.findViewById(R.id.layout);
    tvAlert = root.findViewById(R.id.tvAlert);
    pullToRefreshSearch = root.findViewById(R.id.pullToRefreshSearch);
    scrollView = root.findViewById(R.id.scrollView);
    rvSearch = root.findViewById(R.id.rvSearch);
    rvPopularSearches = root.findViewById(R.id.rvPopularSearches);
    // Clears any existing root tag before setRootTag registers this binding on the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AutoCompleteSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new AutoCompleteSearchBinding(null, inflater.inflate(R.layout.sf_fragment_auto_complete_search, parent, attachToParent));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one.
   */
  public static AutoCompleteSearchBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that is already inflated. Each field stays null unless the view contains the
   * matching id looked up in the constructor.
   */
  public static AutoCompleteSearchBinding bind(View view) {
    return new AutoCompleteSearchBinding(null, view);
  }

  /**
   * There are no variables, so every id is refused.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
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
