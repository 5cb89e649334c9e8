package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/site_file_row, which binds no variables. */
public class SiteFileRowBinding extends StaticLayoutBinding {
  public SiteFileRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
