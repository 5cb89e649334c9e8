/*
 * Wraps the comprehension-check layout's inflated root for data binding, handing the component and
 * root to StaticLayoutBinding and adding no fields of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/content_detail_comprehension_check_layout, which binds no variables. */
public class ContentDetailComprehensionCheckLayoutBinding extends StaticLayoutBinding {
  public ContentDetailComprehensionCheckLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
