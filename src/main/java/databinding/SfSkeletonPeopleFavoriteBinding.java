/*
 * Wraps the inflated root of sf_skeleton_people_favorite; it looks up no views and adds nothing to
 * StaticLayoutBinding's behaviour.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_people_favorite, which binds no variables. */
public class SfSkeletonPeopleFavoriteBinding extends StaticLayoutBinding {
  public SfSkeletonPeopleFavoriteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
