package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of a list row whose holders use only its root view. */
public class ClickableListItemBinding extends StaticLayoutBinding {
  public ClickableListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
