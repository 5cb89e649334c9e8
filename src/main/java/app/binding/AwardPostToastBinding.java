package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/award_post_toast, which binds no variables. */
public class AwardPostToastBinding extends StaticLayoutBinding {
  public AwardPostToastBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
