package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_favourites_files_adapter_row, which binds no variables. */
public class SfFavouritesFilesAdapterRowBinding extends StaticLayoutBinding {
  public SfFavouritesFilesAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
