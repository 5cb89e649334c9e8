/*
 * Wraps the files feed layout's inflated root for data binding, passing the component and root to
 * StaticLayoutBinding without extra fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/files_feed_layout, which binds no variables. */
public class FilesFeedLayoutBinding extends StaticLayoutBinding {
  public FilesFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
