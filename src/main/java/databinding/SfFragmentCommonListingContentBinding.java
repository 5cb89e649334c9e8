package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_common_listing_content, which binds no variables. */
public class SfFragmentCommonListingContentBinding extends StaticLayoutBinding {
  public SfFragmentCommonListingContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
