package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_common_listing_people, which binds no variables. */
public class FragmentCommonListingPeopleBinding extends StaticLayoutBinding {
  /**
   * Wraps the people variant of the common listing layout for data binding, forwarding the
   * component and root to StaticLayoutBinding and adding nothing.
   */
  public FragmentCommonListingPeopleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
