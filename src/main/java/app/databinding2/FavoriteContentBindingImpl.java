package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_favorite_content, which binds no variables. */
public class FavoriteContentBindingImpl extends StaticLayoutBinding {
  public FavoriteContentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
