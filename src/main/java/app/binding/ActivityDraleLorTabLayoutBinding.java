/*
 * Hands the binding component and root straight to StaticLayoutBinding and keeps no views or
 * fields of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_recognition_hub_tab_layout, which binds no variables. */
public class ActivityDraleLorTabLayoutBinding extends StaticLayoutBinding {
  public ActivityDraleLorTabLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
