/*
 * Wraps the external file detail layout's root for data binding, forwarding the component and root
 * to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/file_detail_external, which binds no variables. */
public class FileDetailExternalBinding extends StaticLayoutBinding {
  public FileDetailExternalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
