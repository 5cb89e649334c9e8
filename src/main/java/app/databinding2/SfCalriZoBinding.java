package app.databinding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/**
 * Binding of layout/fragment_add_experties, the add-expertise screen: the search bar, the search
 * results, the chosen expertise list with its add button, the retry action and the pull-to-refresh
 * around them (one layout, read under the names its callers use).
 */
public class SfCalriZoBinding extends StaticLayoutBinding {

  /** The search bar: its field (also read as searchInput), search, clear and cancel actions. */
  public static final class SearchLayout {
    public final EditText searchEditText;
    public final EditText searchInput;
    public final View searchAction;
    public final View clearSearch;
    public final View cancelAction;

    SearchLayout(View root) {
      searchEditText = root.findViewById(R.id.searchEditText);
      searchInput = searchEditText;
      searchAction = root.findViewById(R.id.searchAction);
      clearSearch = root.findViewById(R.id.clearSearch);
      cancelAction = root.findViewById(R.id.cancelAction);
    }
  }

  public final SearchLayout searchLayout;
  public final SwipeRefreshLayout swipeRefresh;
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView searchRecycler;
  public final RecyclerView selectedRecycler;
  public final View recyclerViewSelectedExpertise;
  public final View addSelected;
  public final View retryAction;

  /** The screen's view model (expertise.search.ExpertiseViewModel); no view reads it. */
  private Object viewModel;

  public SfCalriZoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    searchLayout = new SearchLayout(root.findViewById(R.id.searchLayout));
    swipeRefresh = root.findViewById(R.id.activity_main_swipe_refresh_layout);
    activityMainSwipeRefreshLayout = swipeRefresh;
    refreshLayout = swipeRefresh;
    searchRecycler = root.findViewById(R.id.searchRecycler);
    selectedRecycler = root.findViewById(R.id.selectedRecycler);
    recyclerViewSelectedExpertise = root.findViewById(R.id.recyclerViewSelectedExpertise);
    addSelected = root.findViewById(R.id.addSelected);
    retryAction = root.findViewById(R.id.retryAction);
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }
}
