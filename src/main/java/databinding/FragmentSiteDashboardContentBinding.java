package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;
import sitecontent.ActivityListViewModel;
import sitecontent.TabClickCallback;
import tabs.ContentTabAdapter;

/**
 * Binding of fragment_site_dashboard_content (type-2 site content tab): the tab row, the clear
 * button, the content list under pull-to-refresh and the empty state. The tab adapter goes on the
 * tab row; the view model's visibilities drive the list and its loader.
 */
public class FragmentSiteDashboardContentBinding extends StaticLayoutBinding {
  public final RecyclerView tabsRecyclerView;
  public final TextView clearButton;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar loader;
  public final RelativeLayout rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;
  private ContentTabAdapter tabAdapter;
  private TabClickCallback tabClickCallback;
  private ActivityListViewModel viewModel;

  public FragmentSiteDashboardContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tabsRecyclerView = root.findViewById(R.id.tabsRecyclerView);
    clearButton = root.findViewById(R.id.clearButton);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    loader = root.findViewById(R.id.loader);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  public ContentTabAdapter getTabAdapter() {
    return tabAdapter;
  }

  public void setTabAdapter(ContentTabAdapter tabAdapter) {
    this.tabAdapter = tabAdapter;
    tabsRecyclerView.setAdapter(tabAdapter);
  }

  public TabClickCallback getTabClickCallback() {
    return tabClickCallback;
  }

  public void setTabClickCallback(TabClickCallback tabClickCallback) {
    this.tabClickCallback = tabClickCallback;
  }

  public ActivityListViewModel getViewModel() {
    return viewModel;
  }

  /** Binds the list's and the loader's visibility to the view model, for the binding's lifecycle owner. */
  public void setViewModel(ActivityListViewModel viewModel) {
    this.viewModel = viewModel;
    LifecycleOwner owner = getLifecycleOwner();
    if (viewModel == null || owner == null) return;
    viewModel.getContentVisibility().observe(owner, visibility -> swipeRefreshLayout.setVisibility(visibility));
    viewModel.getLoaderVisibility().observe(owner, visibility -> loader.setVisibility(visibility));
  }
}
