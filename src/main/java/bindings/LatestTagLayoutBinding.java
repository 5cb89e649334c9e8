/*
 * Binds no variables and keeps no views; construction only forwards the component and root to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/latest_tag_layout, which binds no variables. */
public class LatestTagLayoutBinding extends StaticLayoutBinding {
  public LatestTagLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
