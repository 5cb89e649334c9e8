package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/favourites_files_adapter_row, which binds no variables. */
public class FavouritesFilesAdapterRowBinding extends StaticLayoutBinding {
  public FavouritesFilesAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
