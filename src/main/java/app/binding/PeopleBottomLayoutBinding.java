/*
 * Relies wholly on StaticLayoutBinding: the root is tagged for lookup, and pending bindings only
 * toggle a flag without touching views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/people_bottom_layout, which binds no variables. */
public class PeopleBottomLayoutBinding extends StaticLayoutBinding {
  public PeopleBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
