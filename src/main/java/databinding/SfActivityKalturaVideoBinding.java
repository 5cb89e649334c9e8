package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_activity_kaltura_video, which binds no variables. */
public class SfActivityKalturaVideoBinding extends StaticLayoutBinding {
  public SfActivityKalturaVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
