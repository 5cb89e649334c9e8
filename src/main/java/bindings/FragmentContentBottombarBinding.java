/*
 * Wraps the content bottom bar layout's inflated root for data binding, passing the component and
 * root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_bottombar, which binds no variables. */
public class FragmentContentBottombarBinding extends StaticLayoutBinding {
  public FragmentContentBottombarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
