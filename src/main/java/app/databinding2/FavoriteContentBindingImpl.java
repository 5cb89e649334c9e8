package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/sf_fragment_favorite_content; the views and variables are those of ListScreenBinding. */
public class FavoriteContentBindingImpl extends ListScreenBinding {
  public FavoriteContentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
