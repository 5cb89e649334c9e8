/*
 * Wraps the content files layout's inflated root for data binding, forwarding the component and
 * root to StaticLayoutBinding and adding no fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_files, which binds no variables. */
public class FragmentContentFilesBinding extends StaticLayoutBinding {
  public FragmentContentFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
