/*
 * Extends ViewDataBinding directly for the favourite people list. It finds the refresh layout and
 * list, attaches a ContentAdapter, and observes a PeopleViewModel: people reach the adapter, and
 * the empty-state value toggles the no-data views. A single dirty flag, guarded by the instance
 * lock, is the only binding state. With no variables or observed fields, executeBindings only
 * clears that flag.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.content.adapter2.ContentAdapter;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;
import people.PeopleViewModel;

/** Binding of sf_fragment_common_listing_people: the favourite people list under pull-to-refresh. */
public class SfFragmentCommonListingPeopleBinding extends ViewDataBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  private ContentAdapter adapter;
  private PeopleViewModel viewModel;

  private boolean dirty = true;

  public SfFragmentCommonListingPeopleBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observable local fields, which matches onFieldChange never reacting.
    super(bindingComponent, root, 0);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ContentAdapter getAdapter() {
    return adapter;
  }

  /** The adapter also becomes the list's adapter. */
  public void setAdapter(ContentAdapter adapter) {
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
    invalidateAll();
  }

  public PeopleViewModel getViewModel() {
    return viewModel;
  }

  /** The view model's people go to the adapter, its empty state to the no-data view, while the lifecycle owner lives. */
  public void setViewModel(PeopleViewModel viewModel) {
    this.viewModel = viewModel;
    if (viewModel != null && getLifecycleOwner() != null) {
      // Both observers need a lifecycle owner set before this call. With none, the view model is
      // kept but nothing is observed.
      viewModel.getPeopleLiveData().observe(getLifecycleOwner(), people -> {
        if (adapter != null && people != null) adapter.setData(people);
      });
      viewModel.getEmptyVisibility().observe(getLifecycleOwner(), visibility -> {
        // The no-data views are looked up on every emission rather than cached in fields.
        getRoot().findViewById(R.id.rLayoutNodataAvailable).setVisibility(visibility);
        getRoot().findViewById(R.id.noresultstextviewText).setVisibility(visibility);
      });
    }
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted, so layout variables set through setVariable are ignored and
    // report false.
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
