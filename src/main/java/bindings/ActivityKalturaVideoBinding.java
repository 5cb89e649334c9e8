package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_kaltura_video, which binds no variables. */
public class ActivityKalturaVideoBinding extends StaticLayoutBinding {
  public ActivityKalturaVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
