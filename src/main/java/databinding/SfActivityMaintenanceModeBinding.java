/*
 * Inherits the message text lookup from MaintenanceBinding and adds no views or fields of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/sf_activity_maintenance_mode, which binds no variables. */
public class SfActivityMaintenanceModeBinding extends MaintenanceBinding {
  public SfActivityMaintenanceModeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
