/*
 * Passes the component and root straight to the base binding; no child view is looked up and no
 * field is declared.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/ques_dublicate_strip_layout, which binds no variables. */
public class QuesDublicateStripLayoutBinding extends StaticLayoutBinding {
  public QuesDublicateStripLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
