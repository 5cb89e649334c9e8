/*
 * Gives sf_mention_list_layout a layout-specific type that forwards its component and root to
 * StaticLayoutBinding unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_mention_list_layout, which binds no variables. */
public class SfMentionListLayoutBinding extends StaticLayoutBinding {
  public SfMentionListLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
