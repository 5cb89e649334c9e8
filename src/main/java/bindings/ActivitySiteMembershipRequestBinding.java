package bindings;

import databinding.SiteMembershipRequestBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/activity_site_membership_request; the views and variables are those of SiteMembershipRequestBinding. */
public class ActivitySiteMembershipRequestBinding extends SiteMembershipRequestBinding {
  public ActivitySiteMembershipRequestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
