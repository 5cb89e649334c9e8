package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/profile_publish_content, which binds no variables. */
public class ProfilePublishContentBinding extends StaticLayoutBinding {
  public ProfilePublishContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
