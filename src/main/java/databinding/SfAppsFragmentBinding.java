/*
 * Finds the apps list and its refresh layout by id and keeps the apps view model; no view reads
 * the model here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;
import applist.AppsViewModel;

/** Binding of sf_apps_fragment: the app list under a pull-to-refresh. */
public class SfAppsFragmentBinding extends StaticLayoutBinding {
  public final RecyclerView appsRecyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  private AppsViewModel vm;

  public SfAppsFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    appsRecyclerView = root.findViewById(R.id.appsRecyclerView);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
  }

  /**
   * DataBindingUtil.inflate returns whatever binding the app's mapper builds for sf_apps_fragment,
   * cast to this type, so the mapper has to build this class for that layout.
   */
  public static SfAppsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.sf_apps_fragment, parent, attachToParent);
  }

  public AppsViewModel getVm() {
    return vm;
  }

  public void setVm(AppsViewModel vm) {
    // Only stores the model; nothing is rebound.
    this.vm = vm;
  }
}
