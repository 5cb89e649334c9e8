/*
 * Wraps the home layout's root container, refresh wrapper and list, each found by id once in the
 * constructor. It keeps a view model reference that callers can read back, and storing that
 * reference refreshes no view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import androidx.lifecycle.ViewModel;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/home_new_fragment: the home's (or a site home's) pull-to-refresh list of
 * sections and tiles, over the home view model.
 */
public class HomeNewFragmentBinding extends StaticLayoutBinding {
  public final ConstraintLayout rootLayout;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;
  /**
   * Typed as the base ViewModel, so anything beyond the base class needs a cast by whoever reads
   * it back.
   */
  private ViewModel viewModel;

  public HomeNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    rootLayout = root.findViewById(R.id.rootLayout);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public static HomeNewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.home_new_fragment, parent, false);
    // Unlike the user selection helper, this one tolerates a null parent: the view is then
    // returned unattached even when attachToParent is true.
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return new HomeNewFragmentBinding(null, view);
  }

  public ViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(ViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
