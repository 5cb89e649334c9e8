package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_favourites, which binds no variables. */
public class ActivityFavouritesBinding2 extends StaticLayoutBinding {
  public ActivityFavouritesBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
