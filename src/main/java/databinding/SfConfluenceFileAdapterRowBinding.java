package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_confluence_file_adapter_row, which binds no variables. */
public class SfConfluenceFileAdapterRowBinding extends StaticLayoutBinding {
  public SfConfluenceFileAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
