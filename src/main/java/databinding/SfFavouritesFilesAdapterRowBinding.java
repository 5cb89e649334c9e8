/*
 * Gives the favourite files row its own type over BaseItemBinding, which supplies all of its
 * members; this constructor only forwards its arguments.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.BaseItemBinding;

/** Binding of layout/sf_favourites_files_adapter_row, which binds no variables. */
public class SfFavouritesFilesAdapterRowBinding extends BaseItemBinding {
  public SfFavouritesFilesAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
