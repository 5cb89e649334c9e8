/*
 * Gives sf_skeleton_people_filters its own binding type; the root goes to StaticLayoutBinding and
 * no child view is looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_people_filters, which binds no variables. */
public class SfSkeletonPeopleFiltersBinding extends StaticLayoutBinding {
  public SfSkeletonPeopleFiltersBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
