/*
 * Wraps the content title bar layout's inflated root for data binding, forwarding the component
 * and root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_titlebar, which binds no variables. */
public class FragmentContentTitlebarBinding extends StaticLayoutBinding {
  public FragmentContentTitlebarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
