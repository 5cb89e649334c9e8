/*
 * Passes the binding component and the inflated root of layout/activity_report to
 * StaticLayoutBinding, adding no views or state.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_report, which binds no variables. */
public class ActivityReportBinding extends StaticLayoutBinding {
  public ActivityReportBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
