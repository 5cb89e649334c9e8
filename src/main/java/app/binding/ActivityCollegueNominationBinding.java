/*
 * Hands the binding component and root straight to StaticLayoutBinding and keeps no views or
 * fields of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_collegue_nomination, which binds no variables. */
public class ActivityCollegueNominationBinding extends StaticLayoutBinding {
  public ActivityCollegueNominationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
