package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/space, which binds no variables. */
public class SpaceBinding2 extends StaticLayoutBinding {
  public SpaceBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
