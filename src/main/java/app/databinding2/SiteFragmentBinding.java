package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of a type-1 show-all list of sites or categories: the list under a pull-to-refresh.
 * The screen's view model is kept for the layout; no view reads it.
 */
public abstract class SiteFragmentBinding extends StaticLayoutBinding {
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  private Object viewModel;

  protected SiteFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    recyclerView = root.findViewById(R.id.recyclerView);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
  }
}
