/*
 * Passes the inflated root up to StaticLayoutBinding, which tags the view for later lookup;
 * executing the binding just clears its pending flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/no_notification_screen_layout, which binds no variables. */
public class NoNotificationScreenLayoutBinding extends StaticLayoutBinding {
  public NoNotificationScreenLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
