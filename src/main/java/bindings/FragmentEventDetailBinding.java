package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_detail, which binds no variables. */
public class FragmentEventDetailBinding extends StaticLayoutBinding {
  public FragmentEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
