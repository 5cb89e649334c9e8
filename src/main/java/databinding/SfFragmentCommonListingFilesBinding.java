package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_common_listing_files, which binds no variables. */
public class SfFragmentCommonListingFilesBinding extends StaticLayoutBinding {
  public SfFragmentCommonListingFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
