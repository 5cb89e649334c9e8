package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.globalsearch2.GlobalSearchViewModel;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_global_search_top: the "Top" badge, the related links and the results list under pull-to-refresh. */
public class GlobalSearchTopBinding extends ViewDataBinding {
  public final TextView badgeText;
  public final RecyclerView rvRelatedLinks;
  public final PullRefreshLayout swipeRefreshLayout;
  public final RecyclerView rvSearchResult;
  /** The pull-to-refresh layout under the refresh handler's name. */
  public final PullRefreshLayout refreshLayout;
  private GlobalSearchViewModel viewModel;
  private IRecyclerViewClickListener clickListener;

  private boolean dirty = true;

  public GlobalSearchTopBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    badgeText = root.findViewById(R.id.badgeText);
    rvRelatedLinks = root.findViewById(R.id.rvRelatedLinks);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    rvSearchResult = root.findViewById(R.id.rvSearchResult);
    refreshLayout = swipeRefreshLayout;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static GlobalSearchTopBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new GlobalSearchTopBinding(null, inflater.inflate(R.layout.sf_fragment_global_search_top, parent, attachToParent));
  }

  public static GlobalSearchTopBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GlobalSearchTopBinding bind(View view) {
    return new GlobalSearchTopBinding(null, view);
  }

  public GlobalSearchViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(GlobalSearchViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  public IRecyclerViewClickListener getClickListener() {
    return clickListener;
  }

  public void setClickListener(IRecyclerViewClickListener clickListener) {
    this.clickListener = clickListener;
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
