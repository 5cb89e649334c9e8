/*
 * Wraps the sf_fragment_search root by passing the component and root to StaticLayoutBinding,
 * adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_search, which binds no variables. */
public class SfFragmentSearchBinding extends StaticLayoutBinding {
  public SfFragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
