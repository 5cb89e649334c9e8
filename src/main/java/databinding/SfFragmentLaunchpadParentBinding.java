/*
 * Wraps the sf_fragment_launchpad_parent root by passing the component and root to
 * StaticLayoutBinding unchanged, declaring no view fields or setters of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_launchpad_parent, which binds no variables. */
public class SfFragmentLaunchpadParentBinding extends StaticLayoutBinding {
  public SfFragmentLaunchpadParentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
