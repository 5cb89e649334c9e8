/*
 * Wraps an inflated fragment_favorite_content root in a binding that declares no views or fields
 * of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_favorite_content, which binds no variables. */
public class FragmentFavoriteContentBinding extends StaticLayoutBinding {
  public FragmentFavoriteContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
