package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_feed_type_selection, which binds no variables. */
public class FragmentFeedTypeSelectionBinding extends StaticLayoutBinding {
  public FragmentFeedTypeSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
