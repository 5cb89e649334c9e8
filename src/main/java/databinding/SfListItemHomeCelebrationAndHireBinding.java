/*
 * Only forwards the component and root to StaticLayoutBinding. This celebration and new-hire home
 * row adds no views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_celebration_and_hire, which binds no variables. */
public class SfListItemHomeCelebrationAndHireBinding extends StaticLayoutBinding {
  public SfListItemHomeCelebrationAndHireBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
