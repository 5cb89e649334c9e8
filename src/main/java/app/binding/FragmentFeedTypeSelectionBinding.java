package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_feed_type_selection, as the mapper makes it; the views are in binding.FragmentFeedTypeSelectionBinding. */
public class FragmentFeedTypeSelectionBinding extends binding.FragmentFeedTypeSelectionBinding {
  public FragmentFeedTypeSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
