package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/sf_activity_kaltura_video as the type-1 mapper makes it: the
 * binding class its users declare (bindings.ActivityKalturaVideoBinding).
 */
public class SfActivityKalturaVideoBinding extends bindings.ActivityKalturaVideoBinding {
  public SfActivityKalturaVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
