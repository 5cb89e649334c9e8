package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_global_search_files_common_fragment, which binds no variables. */
public class SfGlobalSearchFilesCommonFragmentBinding extends StaticLayoutBinding {
  public SfGlobalSearchFilesCommonFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
