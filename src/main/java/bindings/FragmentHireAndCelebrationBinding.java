/*
 * Binding for the hire-and-celebration fragment that looks up the refresh container and list once.
 * It also holds a view model and three flag values that callers set and read back. Every setter
 * stores its value, marks the binding dirty and requests a rebind. executeBindings only clears
 * that dirty flag, so the stored values are kept for the getters alone. setModel and setViewModel
 * share one field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_hire_and_celebration: a pull-to-refresh list of people. */
public class FragmentHireAndCelebrationBinding extends ViewDataBinding {
  public final SwipeRefreshLayout celebrationSwipeContainer;

  public final RecyclerView celebrationListView;

  private Object viewModel;

  private Boolean showSearch;

  /**
   * Starts true so hasPendingBindings reports work before the first executeBindings runs.
   */
  private boolean dirty = true;

  public FragmentHireAndCelebrationBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 tells ViewDataBinding there are no observable local fields to track, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0);
    celebrationSwipeContainer = root.findViewById(R.id.celebrationSwipeContainer);
    celebrationListView = root.findViewById(R.id.celebrationListView);
    // Clears the inflated root's tag before setRootTag stores this binding on it, so
    // DataBindingUtil can find the binding from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentHireAndCelebrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand; parent must not be null when attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_hire_and_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentHireAndCelebrationBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  private Boolean isShowAll;

  private Integer themeColor;

  /** The view model, as the hires and celebrations list names it. */
  public Object getModel() {
    return viewModel;
  }

  public void setModel(Object model) {
    setViewModel(model);
  }

  public Boolean getIsShowAll() {
    return isShowAll;
  }

  public void setIsShowAll(Boolean isShowAll) {
    this.isShowAll = isShowAll;
    invalidateAll();
  }

  public Integer getThemeColor() {
    return themeColor;
  }

  public void setThemeColor(Integer themeColor) {
    this.themeColor = themeColor;
    invalidateAll();
  }

  public Boolean getShowSearch() {
    return showSearch;
  }

  public void setShowSearch(Boolean showSearch) {
    this.showSearch = showSearch;
    invalidateAll();
  }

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
    // Uses the same monitor as hasPendingBindings and executeBindings, so the flag is read and
    // written consistently.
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
