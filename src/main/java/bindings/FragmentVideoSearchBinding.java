package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_video_search, which binds no variables. */
public class FragmentVideoSearchBinding extends StaticLayoutBinding {
  public FragmentVideoSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
