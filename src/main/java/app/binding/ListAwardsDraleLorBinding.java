package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/list_awards_recogntion_hub, which binds no variables. */
public class ListAwardsDraleLorBinding extends StaticLayoutBinding {
  public ListAwardsDraleLorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
