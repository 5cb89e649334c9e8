package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of a list item whose holder reaches only its root view. */
public class ItemViewBinding extends StaticLayoutBinding {
  public ItemViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
