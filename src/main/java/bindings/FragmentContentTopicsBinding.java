/*
 * Wraps the content topics layout's inflated root for data binding, forwarding the component and
 * root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_topics, which binds no variables. */
public class FragmentContentTopicsBinding extends StaticLayoutBinding {
  public FragmentContentTopicsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
