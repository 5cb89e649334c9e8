/*
 * Only hands the component and root to StaticLayoutBinding. This question filter row declares no
 * views, fields or bindings itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_ques_filter, which binds no variables. */
public class SfListItemQuesFilterBinding extends StaticLayoutBinding {
  public SfListItemQuesFilterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
