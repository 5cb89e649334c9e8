package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_links_fragment, which binds no variables. */
public class SfLinksFragmentBinding extends StaticLayoutBinding {
  public SfLinksFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
