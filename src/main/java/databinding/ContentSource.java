/*
 * Looks up a refresh layout and a list once, exposes each under two field names for its two
 * callers, and keeps an untyped view model reachable through two accessor pairs.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/content_list_fragment: a pull-to-refresh list of show-all tiles. */
public class ContentSource extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeContainer;

  public final RecyclerView listItems;

  /** The same list and refresh layout, as the type-2 page list names them. */
  public final RecyclerView siteCardRecyclerView;

  public final SwipeRefreshLayout siteCardSwipeContainer;

  /**
   * One slot backs both getViewModel/setViewModel and getModel/setModel, so a value set through
   * either pair is read by both; setting it updates no view.
   */
  private Object viewModel;

  public ContentSource(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeContainer = root.findViewById(R.id.swipeContainer);
    listItems = root.findViewById(R.id.listItems);
    siteCardRecyclerView = listItems;
    siteCardSwipeContainer = swipeContainer;
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
  }

  public Object getModel() {
    return viewModel;
  }

  public void setModel(Object model) {
    this.viewModel = model;
  }
}
