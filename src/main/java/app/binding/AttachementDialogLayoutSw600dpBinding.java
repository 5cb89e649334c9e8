/*
 * Passes the component and root unchanged to StaticLayoutBinding; this wide-screen variant keeps
 * no views of its own and overrides nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/attachement_dialog_layout, which binds no variables. */
public class AttachementDialogLayoutSw600dpBinding extends StaticLayoutBinding {
  public AttachementDialogLayoutSw600dpBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
