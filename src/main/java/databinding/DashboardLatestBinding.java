package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.StaticLayoutBinding;
import androidx.lifecycle.ViewModel;
import app.home2.SiteHomeViewModel;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of the site dashboard's latest-content screen (layout/sf_fragment_dashboard_latest): it
 * holds the screen's view model (vm, a SiteHomeViewModel), whose published items the list shows;
 * the layout's generated binding extends it.
 */
public class DashboardLatestBinding extends StaticLayoutBinding {
  private ViewModel vm;

  public DashboardLatestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public ViewModel getVm() {
    return vm;
  }

  /** Each list of items the view model publishes is shown by the list's adapter, for the binding's lifecycle owner. */
  public void setVm(ViewModel vm) {
    this.vm = vm;
    LifecycleOwner owner = getLifecycleOwner();
    RecyclerView list = getRoot().findViewById(R.id.recycler_view);
    if (!(vm instanceof SiteHomeViewModel) || owner == null || list == null) return;
    ((SiteHomeViewModel) vm).getListItems().observe(owner, items -> {
      if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
    });
  }
}
