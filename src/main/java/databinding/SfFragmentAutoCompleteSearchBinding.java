package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_auto_complete_search, which binds no variables. */
public class SfFragmentAutoCompleteSearchBinding extends StaticLayoutBinding {
  public SfFragmentAutoCompleteSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
