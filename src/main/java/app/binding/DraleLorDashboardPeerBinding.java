package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/recognition_hub_dashboard_peer, which binds no variables. */
public class DraleLorDashboardPeerBinding extends StaticLayoutBinding {
  public DraleLorDashboardPeerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
