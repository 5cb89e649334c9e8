package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_people_list_item_bottom_sheet, which binds no variables. */
public class SfPeopleListItemBottomSheetBinding extends StaticLayoutBinding {
  public SfPeopleListItemBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
