/*
 * Finds the pull-to-refresh container and list, gives the list a vertical layout, and attaches a
 * ContentListAdapter. A must-read view model's item lists then flow into that adapter.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import app.feed3.ContentListAdapter;
import viewmodel.MustReadViewModel;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of a type-1 content listing (layout/sf_fragment_common_listing_content): the list with
 * its adapter under pull-to-refresh, and the listing's view model.
 */
public class SfFragmentCommonListingContentBinding extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;
  private ContentListAdapter adapter;
  private Object viewModel;

  public SfFragmentCommonListingContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    recyclerView = root.findViewById(R.id.recyclerView);
    // Without a layout manager the list would lay out no items.
    recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
  }

  public ContentListAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(ContentListAdapter adapter) {
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  public Object getViewModel() {
    return viewModel;
  }

  /** A must-read listing's pages go to the adapter as they load. */
  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    // Observation starts only if a lifecycle owner is already set, so call setLifecycleOwner
    // before setViewModel. Other view model types are stored but not observed.
    if (viewModel instanceof MustReadViewModel && getLifecycleOwner() != null) {
      ((MustReadViewModel) viewModel).getItems().observe(getLifecycleOwner(), items -> {
        // The adapter field is read on each update, so an adapter set after the view model still
        // receives later lists. Null lists are skipped.
        if (adapter != null && items != null) adapter.setData(items);
      });
    }
  }
}
