/*
 * Wraps the inflated attached files list root. Nothing is looked up here, so child views are
 * reached through the root or the superclass.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_attached_files_list, which binds no variables. */
public class SfFragmentContentAttachedFilesListBinding extends StaticLayoutBinding {
  public SfFragmentContentAttachedFilesListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
