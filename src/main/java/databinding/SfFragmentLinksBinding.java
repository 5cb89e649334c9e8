/*
 * Wraps the sf_fragment_links root by passing the component and root to StaticLayoutBinding, with
 * no fields or setters added here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_links, which binds no variables. */
public class SfFragmentLinksBinding extends StaticLayoutBinding {
  public SfFragmentLinksBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
