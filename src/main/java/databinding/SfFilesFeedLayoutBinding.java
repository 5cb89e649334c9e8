package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_files_feed_layout, which binds no variables. */
public class SfFilesFeedLayoutBinding extends StaticLayoutBinding {
  public SfFilesFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
