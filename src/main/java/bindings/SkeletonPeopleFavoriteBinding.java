/*
 * A typed binding for the favourite people loading skeleton that keeps no view references; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_people_favorite, which binds no variables. */
public class SkeletonPeopleFavoriteBinding extends StaticLayoutBinding {
  public SkeletonPeopleFavoriteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
