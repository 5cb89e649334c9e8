/*
 * Binds a layout that has no variables; the constructor only hands the binding component and root
 * view to StaticLayoutBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_verify_email, which binds no variables. */
public class ActivityVerifyEmailBinding extends StaticLayoutBinding {
  public ActivityVerifyEmailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
