package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/fragment_manage_award_list_show_all, which binds no variables. */
public class FragmentManageAwardListShowAllBinding extends StaticLayoutBinding {
  public FragmentManageAwardListShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
