package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/manage_award_parent_layout, which binds no variables. */
public class ManageAwardParentLayoutBinding extends StaticLayoutBinding {
  public ManageAwardParentLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
