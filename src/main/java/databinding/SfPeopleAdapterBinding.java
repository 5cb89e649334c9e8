/*
 * Lets layout sf_people_adapter reuse UserItemBinding as it is. The constructor only forwards the
 * component and root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.UserItemBinding;

/** Binding of layout/sf_people_adapter, which binds no variables. */
public class SfPeopleAdapterBinding extends UserItemBinding {
  public SfPeopleAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
