/*
 * Finds the refresh layout and the list by id, and wraps the toast view in its own binding built
 * with the same component. The brand colour is kept in a field and pushed straight to the refresh
 * spinner when set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_manage_award_list_show_all: the hub actions with a pull-to-refresh and the award toast. */
public class FragmentManageAwardListShowAllBinding extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;
  public final AwardPostToastBinding awardToast;
  /**
   * Stays 0 until setBrandColor runs; the spinner keeps its own colours until then.
   */
  private int brandColor;

  public FragmentManageAwardListShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    recyclerView = root.findViewById(R.id.recyclerView);
    awardToast = new AwardPostToastBinding(bindingComponent, root.findViewById(R.id.awardToast));
  }

  public int getBrandColor() {
    return brandColor;
  }

  /** The refresh spinner takes the brand colour. */
  public void setBrandColor(int brandColor) {
    this.brandColor = brandColor;
    swipeRefresh.setColorSchemeColors(brandColor);
  }
}
