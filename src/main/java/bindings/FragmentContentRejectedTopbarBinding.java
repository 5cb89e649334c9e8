/*
 * Wraps the rejected-content top bar layout's inflated root for data binding, passing the
 * component and root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_rejected_topbar, which binds no variables. */
public class FragmentContentRejectedTopbarBinding extends StaticLayoutBinding {
  public FragmentContentRejectedTopbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
