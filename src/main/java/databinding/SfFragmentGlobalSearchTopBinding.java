package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_global_search_top, which binds no variables. */
public class SfFragmentGlobalSearchTopBinding extends StaticLayoutBinding {
  public SfFragmentGlobalSearchTopBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
