package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_common_listing_files, which binds no variables. */
public class FragmentCommonListingFilesBinding extends StaticLayoutBinding {
  public FragmentCommonListingFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
