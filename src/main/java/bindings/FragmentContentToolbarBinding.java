/*
 * Wraps the content toolbar layout's inflated root for data binding, passing the component and
 * root to StaticLayoutBinding and adding no fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_toolbar, which binds no variables. */
public class FragmentContentToolbarBinding extends StaticLayoutBinding {
  public FragmentContentToolbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
