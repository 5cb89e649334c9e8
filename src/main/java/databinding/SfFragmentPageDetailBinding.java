package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/sf_fragment_page_detail as the type-1 mapper makes it: the
 * binding class its users declare (bindings.FragmentPageDetailBinding).
 */
public class SfFragmentPageDetailBinding extends bindings.FragmentPageDetailBinding {
  public SfFragmentPageDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
