package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_page_detail, which binds no variables. */
public class SfFragmentPageDetailBinding extends StaticLayoutBinding {
  public SfFragmentPageDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
