package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/sf_people_list_item_bottom_sheet as the type-1 mapper makes it: the
 * binding class its users declare (app.sfbinding.SfPeopleListItemBottomSheetBinding).
 */
public class SfPeopleListItemBottomSheetBinding extends app.sfbinding.SfPeopleListItemBottomSheetBinding {
  public SfPeopleListItemBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
