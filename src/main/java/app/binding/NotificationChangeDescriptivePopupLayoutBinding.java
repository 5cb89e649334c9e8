/*
 * Gives the popup's inflated root a binding object through StaticLayoutBinding, which tags the
 * root so lookup finds it and sets no view values.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/notification_change_descriptive_popup_layout, which binds no variables. */
public class NotificationChangeDescriptivePopupLayoutBinding extends StaticLayoutBinding {
  public NotificationChangeDescriptivePopupLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
