package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/sf_fragment_event_detail as the type-1 mapper makes it: the
 * binding class its users declare (bindings.FragmentEventDetailBinding).
 */
public class SfFragmentEventDetailBinding extends bindings.FragmentEventDetailBinding {
  public SfFragmentEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
