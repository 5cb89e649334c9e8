package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_detail, which binds no variables. */
public class SfFragmentEventDetailBinding extends StaticLayoutBinding {
  public SfFragmentEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
