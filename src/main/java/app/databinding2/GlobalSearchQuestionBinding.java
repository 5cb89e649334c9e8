/*
 * Looks up the question-results screen's views once by id and exposes them as fields. It has no
 * variables, so binding only clears a dirty flag. The static inflate methods inflate
 * global_search_question_fragment and wrap it, and bind wraps a view that is already inflated.
 * swipeRefreshLayout and refreshLayout hold the same PullRefreshLayout object, so callers using
 * either name reach the one view.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of global_search_question_fragment: the question results under pull-to-refresh. */
public class GlobalSearchQuestionBinding extends ViewDataBinding {
  public final PullRefreshLayout swipeRefreshLayout;
  public final RecyclerView rvSearchResult;
  /** The pull-to-refresh layout under the refresh handler's name. */
  public final PullRefreshLayout refreshLayout;
  public final android.widget.TextView noresultstextview;
  public final android.widget.TextView noresultstextviewText;

  private boolean dirty = true;

  public GlobalSearchQuestionBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 is the count of observed local fields. No LiveData or observable is ever registered,
    // which is why onFieldChange returns false.
    super(bindingComponent, root, 0);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    rvSearchResult = root.findViewById(R.id.rvSearchResult);
    refreshLayout = swipeRefreshLayout;
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
    // The root's tag is cleared before setRootTag stores this binding on the root, so a later
    // data-binding lookup of the root finds this object.
    root.setTag(null);
    setRootTag(root);
    // The binding starts dirty and asks for a rebind, so executeBindings runs once after
    // construction even though it binds nothing.
    invalidateAll();
  }

  public static GlobalSearchQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new GlobalSearchQuestionBinding(null, inflater.inflate(R.layout.global_search_question_fragment, parent, attachToParent));
  }

  public static GlobalSearchQuestionBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GlobalSearchQuestionBinding bind(View view) {
    return new GlobalSearchQuestionBinding(null, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected; false tells the data binding runtime that this layout has no
    // such variable.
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
