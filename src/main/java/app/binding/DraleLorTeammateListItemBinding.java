/*
 * Wraps one teammate row's inflated root as a binding without variables; the component and root go
 * unchanged to StaticLayoutBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_teammate_list_item, which binds no variables. */
public class DraleLorTeammateListItemBinding extends StaticLayoutBinding {
  public DraleLorTeammateListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
