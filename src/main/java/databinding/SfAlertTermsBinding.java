/*
 * Wraps the root in the base binding and nothing more: no lookups, no fields, no setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_alert_terms, which binds no variables. */
public class SfAlertTermsBinding extends StaticLayoutBinding {
  public SfAlertTermsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
