/*
 * Wraps the root of sf_people_tab_filter_drawer_layout in StaticLayoutBinding with no view fields,
 * setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_people_tab_filter_drawer_layout, which binds no variables. */
public class SfPeopleTabFilterDrawerLayoutBinding extends StaticLayoutBinding {
  public SfPeopleTabFilterDrawerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
