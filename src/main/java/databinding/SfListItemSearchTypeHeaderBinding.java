/*
 * Section header binding whose setItem writes the item's title into searchTypeTitle at once,
 * without waiting for a rebind. A null item clears the text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import app.searchmodel.SearchSectionItem;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_item_search_type_header: the section title of the search list. */
public class SfListItemSearchTypeHeaderBinding extends StaticLayoutBinding {
  public final TextView searchTypeTitle;
  /**
   * Kept only so getItem can return it. The header view is not refreshed from this field later.
   */
  private SearchSectionItem item;

  public SfListItemSearchTypeHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    searchTypeTitle = root.findViewById(R.id.searchTypeTitle);
  }

  public SearchSectionItem getItem() {
    return item;
  }

  public void setItem(SearchSectionItem item) {
    this.item = item;
    searchTypeTitle.setText(item != null ? item.getTitle() : null);
  }
}
