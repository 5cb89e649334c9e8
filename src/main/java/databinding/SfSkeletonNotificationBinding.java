/*
 * Wraps the root of sf_skeleton_notification in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_notification, which binds no variables. */
public class SfSkeletonNotificationBinding extends StaticLayoutBinding {
  public SfSkeletonNotificationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
