/*
 * Only the component and root reach the base binding; this class declares no fields and finds no
 * child views of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_activity_left_people_drawer, which binds no variables. */
public class SfActivityLeftPeopleDrawerBinding extends StaticLayoutBinding {
  public SfActivityLeftPeopleDrawerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
