package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/file_detail_edit_detail, which binds no variables. */
public class FileDetailEditDetailBinding extends StaticLayoutBinding {
  public FileDetailEditDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
