package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_attached_files_list, which binds no variables. */
public class FragmentContentAttachedFilesListBinding extends StaticLayoutBinding {
  public FragmentContentAttachedFilesListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
