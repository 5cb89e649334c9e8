/*
 * Wraps the login screen's inflated root for data binding, passing the component and root to
 * StaticLayoutBinding without adding any views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_zeus_login, which binds no variables. */
public class ActivityZeusLoginBinding extends StaticLayoutBinding {
  public ActivityZeusLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
