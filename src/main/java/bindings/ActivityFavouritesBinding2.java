package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/activity_favourites, as the mapper builds it. */
public class ActivityFavouritesBinding2 extends databinding.ActivityFavouritesBinding {
  public ActivityFavouritesBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
