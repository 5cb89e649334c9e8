/*
 * Exposes the question list screen's views as fields, found once by id in the constructor, and
 * keeps two typed variables behind setters. Each setter and the constructor set a dirty flag and
 * request a rebind. executeBindings only clears that flag and writes nothing to the views, so
 * callers must fill the views themselves through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_question_list: the back button, search bar and sort button, the filter row and the pull-to-refresh question list. */
public class SfFragmentQuestionListBinding extends ViewDataBinding {
  /** The search bar: its clear button. */
  public static final class SearchLayout {
    public final ImageView ivClose;

    SearchLayout(ImageView ivClose) {
      this.ivClose = ivClose;
    }
  }

  /**
   * Groups the search bar's close button under its own object, so callers reach it as
   * searchLayout.ivClose.
   */
  public final SearchLayout searchLayout;

  public final ImageView ivBack;

  public final ImageView ivSort;

  public final RecyclerView rvFilter;

  public final TextView tvClearFilter;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView rvQuestions;

  /**
   * Set only through setViewModel, which accepts any type, because setVariable rejects every id.
   */
  private Object viewModel;

  private Boolean isGlobalSearch;

  /**
   * This starts true, so hasPendingBindings reports pending work until the first executeBindings
   * runs; it is guarded by this object's lock.
   */
  private boolean dirty = true;

  public SfFragmentQuestionListBinding(DataBindingComponent bindingComponent, View root) {
    // A count of 0 means this binding observes no local fields, which matches onFieldChange never
    // reporting a change.
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.ivBack);
    ivSort = root.findViewById(R.id.ivSort);
    searchLayout = new SearchLayout(root.findViewById(R.id.ivClose));
    rvFilter = root.findViewById(R.id.rvFilter);
    tvClearFilter = root.findViewById(R.id.tvClearFilter);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    rvQuestions = root.findViewById(R.id.rvQuestions);
    // This clears any plain tag the layout put on the root; setRootTag then records this binding
    // on the root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static SfFragmentQuestionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams, and it is
    // added by hand afterwards. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.sf_fragment_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SfFragmentQuestionListBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public Object getViewModel() {
    return viewModel;
  }

  /**
   * Storing the value and invalidating means a later executeBindings runs, even though that pass
   * writes nothing to the views.
   */
  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  public Boolean getIsGlobalSearch() {
    return isGlobalSearch;
  }

  public void setIsGlobalSearch(Boolean isGlobalSearch) {
    this.isGlobalSearch = isGlobalSearch;
    invalidateAll();
  }

  /**
   * Returning false for every id means generic variable lookups never reach the two fields.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The flag is set under the lock before requestRebind, so a rebind that runs at once sees it
   * set.
   */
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

  /**
   * This only marks the bindings as done; it touches no views.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }
}
