/*
 * Wraps the root of sf_skeleton_favorite_files in StaticLayoutBinding, adding no fields, setters
 * or listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_favorite_files, which binds no variables. */
public class SfSkeletonFavoriteFilesBinding extends StaticLayoutBinding {
  public SfSkeletonFavoriteFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
