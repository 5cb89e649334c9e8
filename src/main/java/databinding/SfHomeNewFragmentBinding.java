/*
 * Wraps the sf_home_new_fragment root by handing the component and root to StaticLayoutBinding,
 * with nothing added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_home_new_fragment, which binds no variables. */
public class SfHomeNewFragmentBinding extends StaticLayoutBinding {
  public SfHomeNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
