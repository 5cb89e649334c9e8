package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_common_listing_video, which binds no variables. */
public class SfFragmentCommonListingVideoBinding extends StaticLayoutBinding {
  public SfFragmentCommonListingVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
