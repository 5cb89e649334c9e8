/*
 * Passes the component and the inflated expertise row root to StaticLayoutBinding; the binding
 * looks up no child views and holds no state.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/expertise_list_item, which binds no variables. */
public class ExpertiseListItemBinding extends StaticLayoutBinding {
  public ExpertiseListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
