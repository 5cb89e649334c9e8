/*
 * Each of the four setters stores its value and calls invalidateAll. The title and "show all" are
 * then written in executeBindings. Whether "show all" appears is decided from tileData itself, not
 * from a count. It is visible only when tileData carries a non-null, non-empty item list, and a
 * click passes that same tileData to the callback.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import app.homemodel.HomeTileHeaderModel;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/sf_list_item_home_content_tab, a home tile with two tabs over one list:
 * sectionType names the list shown, and "show all" hands tileData (that list) to the callback.
 */
public class SfListItemHomeContentTabBinding extends StaticLayoutBinding {
  public final LinearLayout tab1;
  public final LinearLayout tab2;
  public final TextView txtTab1;
  public final TextView txtTab2;
  public final TextView txtTitle;
  public final TextView txtShowAll;
  public final RecyclerView recyclerView;

  private String title;
  private int sectionType;
  private HomeTileHeaderModel tileData;
  private IRecyclerViewClickListener<Object> callback;

  public SfListItemHomeContentTabBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tab1 = root.findViewById(R.id.tab1);
    tab2 = root.findViewById(R.id.tab2);
    txtTab1 = root.findViewById(R.id.txtTab1);
    txtTab2 = root.findViewById(R.id.txtTab2);
    txtTitle = root.findViewById(R.id.txtTitle);
    txtShowAll = root.findViewById(R.id.txtShowAll);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    invalidateAll();
  }

  public int getSectionType() {
    return sectionType;
  }

  public void setSectionType(int sectionType) {
    this.sectionType = sectionType;
    invalidateAll();
  }

  public HomeTileHeaderModel getTileData() {
    return tileData;
  }

  public void setTileData(HomeTileHeaderModel tileData) {
    this.tileData = tileData;
    invalidateAll();
  }

  public IRecyclerViewClickListener<Object> getCallback() {
    return callback;
  }

  public void setCallback(IRecyclerViewClickListener<Object> callback) {
    this.callback = callback;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    txtTitle.setText(title);
    // Locals capture this pass's tileData and callback, so a click reports the tile that was bound
    // even if setters change the fields before the next rebind.
    final HomeTileHeaderModel data = tileData;
    final IRecyclerViewClickListener<Object> listener = callback;
    // Checks null data, then null items, then emptiness, in that order, so getItems is never used
    // on null. For example, a tile with 3 items shows txtShowAll, and one with 0 items hides it.
    boolean more = data != null && data.getItems() != null && !data.getItems().isEmpty();
    txtShowAll.setVisibility(more ? View.VISIBLE : View.GONE);
    // A null callback removes the listener, so the view can be visible yet do nothing on a tap.
    txtShowAll.setOnClickListener(listener == null ? null : v -> listener.onItemClick(data));
  }
}
