package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_video_favorite_row, which binds no variables. */
public class SfVideoFavoriteRowBinding extends StaticLayoutBinding {
  public SfVideoFavoriteRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
