/*
 * Each of the five setters stores its value and calls invalidateAll, so the views are refreshed
 * later in executeBindings rather than at once. executeBindings writes the title and shows the top
 * "show all" only when itemCount exceeds maxCount. It then wires both "show all" views to pass
 * tileData to the callback.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import app.homemodel.HomeTileHeaderModel;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/sf_list_item_home_content, a home tile of one list: the header shows the
 * title and, when the tile has more items than it shows (itemCount above maxCount), a "show all"
 * that hands tileData to the callback.
 */
public class SfListItemHomeContentBinding extends StaticLayoutBinding {
  public final ViewGroup parentLayout;
  public final View view1;
  public final TextView txtTitle;
  public final TextView txtShowAll;
  public final RecyclerView recyclerView;
  public final TextView txtShowAllBottom;

  private String title;
  private HomeTileHeaderModel tileData;
  private IRecyclerViewClickListener<Object> callback;
  /**
   * Boxed, so an unset count stays null and hides the top "show all" instead of failing on
   * unboxing.
   */
  private Integer itemCount;
  /**
   * Defaults to 0. Without a setMaxCount call, any itemCount of 1 or more counts as "more".
   */
  private int maxCount;

  public SfListItemHomeContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    parentLayout = root.findViewById(R.id.parentLayout);
    view1 = root.findViewById(R.id.view1);
    txtTitle = root.findViewById(R.id.txtTitle);
    txtShowAll = root.findViewById(R.id.txtShowAll);
    recyclerView = root.findViewById(R.id.recyclerView);
    txtShowAllBottom = root.findViewById(R.id.txtShowAllBottom);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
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

  public void setItemCount(Integer itemCount) {
    this.itemCount = itemCount;
    invalidateAll();
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    txtTitle.setText(title);
    // For example, itemCount 7 with maxCount 5 makes txtShowAll VISIBLE. Itemcount 5 with maxCount
    // 5, or a null count, makes it GONE.
    boolean more = itemCount != null && itemCount > maxCount;
    txtShowAll.setVisibility(more ? View.VISIBLE : View.GONE);
    // Copies the fields into locals, so the click lambdas keep this pass's values. A later setter
    // does not change what a click sends until the next executeBindings.
    final HomeTileHeaderModel data = tileData;
    final IRecyclerViewClickListener<Object> listener = callback;
    // A null callback clears the listener. The bottom view is wired the same way, but its
    // visibility is left alone here.
    txtShowAll.setOnClickListener(listener == null ? null : v -> listener.onItemClick(data));
    txtShowAllBottom.setOnClickListener(listener == null ? null : v -> listener.onItemClick(data));
  }
}
