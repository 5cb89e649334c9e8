/*
 * Connects a files list screen's views to its data. The refresh layout and the list are found at
 * construction, and setAdapter puts an adapter on the list. Given a FavouriteFileViewModel,
 * setViewModel observes its live items and passes each non-null list to the current adapter when
 * that adapter is a ContentAdapter. A lifecycle owner must be set before setViewModel is called,
 * or no observation starts.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import app.content.adapter.ContentAdapter;
import filelisting.FavouriteFileViewModel;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_common_listing_files: a pull-to-refresh list of found files. */
public class FragmentCommonListingFilesBinding extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  /**
   * This is held as Object so that any view model can be stored, but only a FavouriteFileViewModel
   * has its items observed.
   */
  private Object viewModel;

  private RecyclerView.Adapter adapter;

  public FragmentCommonListingFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public Object getViewModel() {
    return viewModel;
  }

  /** The found files go to the adapter as they load. */
  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    if (viewModel instanceof FavouriteFileViewModel && getLifecycleOwner() != null) {
      ((FavouriteFileViewModel) viewModel).getLiveItems().observe(getLifecycleOwner(), items -> {
        // The adapter field is read at each delivery rather than captured, so an adapter set after
        // the view model still receives later lists. Null lists and adapters of other types are
        // skipped.
        if (adapter instanceof ContentAdapter && items != null) ((ContentAdapter) adapter).setData(items);
      });
    }
  }

  public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  /** The list's adapter, set on the list too. */
  public void setAdapter(RecyclerView.Adapter adapter) {
    this.adapter = adapter;
    // This guards layouts without the list id. The adapter is still stored, so it keeps receiving
    // item updates.
    if (recyclerView != null) {
      recyclerView.setAdapter(adapter);
    }
  }
}
