/*
 * Wraps one award list row's inflated root for data binding, forwarding component and root to
 * StaticLayoutBinding and adding no views of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/people_award_list_item, which binds no variables. */
public class AwardItemBinding extends StaticLayoutBinding {
  public AwardItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
