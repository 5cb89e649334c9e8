package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/content_list_fragment, which binds no variables. */
public class ContentListFragmentBinding extends StaticLayoutBinding {
  public ContentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
