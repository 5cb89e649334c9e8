package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_page_detail, which binds no variables. */
public class FragmentPageDetailBinding extends StaticLayoutBinding {
  public FragmentPageDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
