/*
 * A typed binding for the favourite files loading skeleton that keeps no view references; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_favorite_files, which binds no variables. */
public class SkeletonFavoriteFilesBinding extends StaticLayoutBinding {
  public SkeletonFavoriteFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
