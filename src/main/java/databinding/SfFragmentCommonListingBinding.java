/*
 * Adds nothing to FragmentCommonListingBinding; it gives the common listing fragment layout a
 * binding type of its own with the same constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_common_listing, which binds no variables. */
public class SfFragmentCommonListingBinding extends FragmentCommonListingBinding {
  public SfFragmentCommonListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
