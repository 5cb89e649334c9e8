package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_site_file_row, which binds no variables. */
public class SfSiteFileRowBinding extends StaticLayoutBinding {
  public SfSiteFileRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
