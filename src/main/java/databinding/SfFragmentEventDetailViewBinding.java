/*
 * Wraps the inflated event detail view root, passing component and root to StaticLayoutBinding and
 * declaring no fields or methods.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_detail_view, which binds no variables. */
public class SfFragmentEventDetailViewBinding extends StaticLayoutBinding {
  public SfFragmentEventDetailViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
