package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_site_membership_request, which binds no variables. */
public class ActivitySiteMembershipRequestBinding extends StaticLayoutBinding {
  public ActivitySiteMembershipRequestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
