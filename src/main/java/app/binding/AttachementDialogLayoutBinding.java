/*
 * Hands the binding component and inflated root straight to StaticLayoutBinding, adding no views,
 * variables or overrides of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/attachement_dialog_layout, which binds no variables. */
public class AttachementDialogLayoutBinding extends StaticLayoutBinding {
  public AttachementDialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
