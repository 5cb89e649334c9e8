package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/sf_list_item_home_people_content, the people tile: the views and values of a list tile. */
public class SfListItemHomePeopleContentBinding extends SfListItemHomeContentBinding {
  public SfListItemHomePeopleContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
