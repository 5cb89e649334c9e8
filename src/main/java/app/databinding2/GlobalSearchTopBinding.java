/*
 * Wraps the global search "Top" tab: it finds the tab's views once, keeps a view model and a click
 * listener, and on each rebind pushes the view model's current search results into the results
 * RecyclerView. Setting either variable marks the binding dirty, and so does any change of the
 * observed search-state LiveData. executeBindings then re-registers that LiveData in slot 0, reads
 * its value and hands the results and the listener to a ResultsAdapter that it creates on first
 * use. The adapter copies the list, inflates one QuestionBinding row per result and binds each row
 * at once. refreshLayout is the same object as swipeRefreshLayout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.globalsearch2.GlobalSearchViewModel;
import app.search.SearchResultItem;
import app.search.SearchResultsState;
import java.util.ArrayList;
import java.util.List;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of sf_fragment_global_search_top: the "Top" badge, the related links and the results list under pull-to-refresh.
 * The list shows the view model's search state (its results, each a row that hands its item to the click listener).
 */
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
    // One local field slot, which executeBindings uses for the search-state LiveData.
    super(bindingComponent, root, 1);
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

  /**
   * Runs when the LiveData registered in slot 0 changes. Any change marks the binding dirty, and
   * returning true makes the runtime schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    return true;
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
    // With no view model the LiveData is null, so the registration below is cleared and an earlier
    // view model's state stops triggering rebinds. The list is then shown empty.
    LiveData<SearchResultsState> state = viewModel == null ? null : viewModel.getSearchState();
    updateLiveDataRegistration(0, state);
    SearchResultsState value = state == null ? null : state.getValue();
    // The adapter is created only on the first bind; later binds reuse it and only replace its
    // data. The cast below assumes nothing else set an adapter on rvSearchResult, because any
    // other adapter type would throw ClassCastException.
    if (rvSearchResult.getAdapter() == null) {
      rvSearchResult.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
      rvSearchResult.setAdapter(new ResultsAdapter());
    }
    ((ResultsAdapter) rvSearchResult.getAdapter()).show(value == null ? null : value.getResults(), clickListener);
  }

  /** The results list: a row (sf_list_item_ques_global_serach) a result. */
  static class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SearchResultItem> items = new ArrayList<>();
    private IRecyclerViewClickListener listener;

    /**
     * Copies the results into its own list instead of keeping the caller's list. A null list
     * empties it, and notifyDataSetChanged redraws every row. For example, 3 results followed by
     * null gives 3 rows and then 0.
     */
    void show(List<SearchResultItem> results, IRecyclerViewClickListener listener) {
      items.clear();
      if (results != null) items.addAll(results);
      this.listener = listener;
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each row is a QuestionBinding built directly on the inflated view with no binding
      // component, and a Row holder keeps it.
      QuestionBinding row = new QuestionBinding(null, LayoutInflater.from(parent.getContext())
          .inflate(R.layout.sf_list_item_ques_global_serach, parent, false));
      return new Row(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      QuestionBinding row = ((Row) holder).binding;
      SearchResultItem item = items.get(position);
      // The item, subtitle and listener are set first, then executePendingBindings binds the row
      // at once instead of on the next frame, so a recycled row shows the new item as soon as it
      // is bound.
      row.setItem(item);
      row.subtitleView.setText(item.getTitleAndDesignation());
      row.setClickListener(listener);
      row.executePendingBindings();
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }

  /**
   * Holds the row's binding so onBindViewHolder can reach its views without looking them up again.
   */
  static class Row extends RecyclerView.ViewHolder {
    final QuestionBinding binding;

    Row(QuestionBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
