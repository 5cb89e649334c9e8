package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_ques_global_serach, which binds no variables. */
public class SfListItemQuesGlobalSerachBinding extends StaticLayoutBinding {
  public SfListItemQuesGlobalSerachBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
