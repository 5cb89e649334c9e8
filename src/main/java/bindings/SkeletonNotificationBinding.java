/*
 * A typed binding for the notification loading skeleton that keeps no view references; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_notification, which binds no variables. */
public class SkeletonNotificationBinding extends StaticLayoutBinding {
  public SkeletonNotificationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
