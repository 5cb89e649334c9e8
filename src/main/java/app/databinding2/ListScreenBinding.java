package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.content.adapter3.ContentListAdapter;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;
import favouritecontent.FavouriteContentViewModel;

/** Binding of sf_fragment_favorite_content: a content list under pull-to-refresh, with its adapter and view model. */
public class ListScreenBinding extends ViewDataBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  /** The empty/error state: its layout, title and detail. */
  public final View rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;
  private ContentListAdapter adapter;
  private FavouriteContentViewModel viewModel;
  private FavouriteContentViewModel observed;

  private boolean dirty = true;

  public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ListScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new ListScreenBinding(null, inflater.inflate(R.layout.sf_fragment_favorite_content, parent, attachToParent));
  }

  public static ListScreenBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListScreenBinding bind(View view) {
    return new ListScreenBinding(null, view);
  }

  private boolean isEmpty;

  public boolean getIsEmpty() {
    return isEmpty;
  }

  /** Shows the no-data block when the list is empty and hides it otherwise. */
  public void setIsEmpty(boolean isEmpty) {
    this.isEmpty = isEmpty;
    int visibility = isEmpty ? View.VISIBLE : View.GONE;
    getRoot().findViewById(R.id.rLayoutNodataAvailable).setVisibility(visibility);
    getRoot().findViewById(R.id.noresultstextviewText).setVisibility(visibility);
  }

  /** The pull-to-refresh layout, under the name the scroll listeners use. */
  public PullRefreshLayout getSwipeRefresh() {
    return refreshLayout;
  }

  public ContentListAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(ContentListAdapter adapter) {
    this.adapter = adapter;
    invalidateAll();
  }

  public FavouriteContentViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(FavouriteContentViewModel viewModel) {
    this.viewModel = viewModel;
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
    ContentListAdapter list;
    FavouriteContentViewModel model;
    synchronized (this) {
      dirty = false;
      list = adapter;
      model = viewModel;
    }
    // The list shows the adapter, and the adapter the view model's contents.
    if (recyclerView.getAdapter() != list) recyclerView.setAdapter(list);
    if (list != null && model != null && model != observed && getLifecycleOwner() != null) {
      observed = model;
      model.getItemsLiveData().observe(getLifecycleOwner(), items -> {
        if (items != null && adapter != null) adapter.replaceItems(items);
      });
    }
  }
}
