/*
 * Holds the inflated content files root; the constructor passes both arguments to
 * StaticLayoutBinding and binds nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_files, which binds no variables. */
public class SfFragmentContentFilesBinding extends StaticLayoutBinding {
  public SfFragmentContentFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
