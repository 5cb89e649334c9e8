/*
 * Wraps the left people drawer's inflated root for data binding, passing the component and root
 * straight to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_left_people_drawer, which binds no variables. */
public class ActivityLeftPeopleDrawerBinding extends StaticLayoutBinding {
  public ActivityLeftPeopleDrawerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
