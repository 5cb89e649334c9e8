/*
 * Gives sf_mention_adapter_row a layout-specific type that forwards its component and root to
 * StaticLayoutBinding unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_mention_adapter_row, which binds no variables. */
public class SfMentionAdapterRowBinding extends StaticLayoutBinding {
  public SfMentionAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
