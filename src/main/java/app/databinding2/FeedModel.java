package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of an album placeholder row; the holder only reaches its root view. */
public class FeedModel extends StaticLayoutBinding {
  public FeedModel(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
