package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/profile_publish_content, as the mapper builds it. */
public class ProfilePublishContentBinding extends databinding.ProfileBinding {
  public ProfilePublishContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
