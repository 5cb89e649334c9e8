/*
 * Wraps an inflated fragment_event_detail_view root in a binding that declares no views or fields
 * of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_detail_view, which binds no variables. */
public class FragmentEventDetailViewBinding extends StaticLayoutBinding {
  public FragmentEventDetailViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
