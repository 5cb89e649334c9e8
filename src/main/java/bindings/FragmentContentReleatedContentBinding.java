/*
 * Wraps the related content layout's inflated root for data binding, forwarding the component and
 * root to StaticLayoutBinding and adding no fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_releated_content, which binds no variables. */
public class FragmentContentReleatedContentBinding extends StaticLayoutBinding {
  public FragmentContentReleatedContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
