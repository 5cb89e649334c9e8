package bindings;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of the event detail screens (layout/fragment_event_detail, both app types): the view
 * models the layout shows, and the views and included rows the screens reach through it.
 */
public class FragmentEventDetailBinding extends StaticLayoutBinding {
  /** The screen's view models (viewModel; type 2 baseViewModel, type 1 awarenessViewModel). */
  public Object viewModel;
  public Object baseViewModel;
  public Object awarenessViewModel;

  public final View headerContainer;
  public final View contentContainer;
  public final NestedScrollView nestedScrollView;
  public final View searchLayout;
  public final View searchResultLayout;
  public final ToolbarLayout toolbarLayout;
  public final StateLayout stateLayout;
  public final FragmentPageDetailBinding.BottomBar viewBottomBar;
  public final TopLayout topLayout;

  public FragmentEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    headerContainer = root.findViewById(R.id.headerContainer);
    contentContainer = root.findViewById(R.id.contentContainer);
    nestedScrollView = root.findViewById(R.id.nestedScrollView);
    searchLayout = root.findViewById(R.id.searchLayout);
    searchResultLayout = root.findViewById(R.id.searchResultLayout);
    toolbarLayout = new ToolbarLayout(root);
    stateLayout = new StateLayout(root);
    viewBottomBar = new FragmentPageDetailBinding.BottomBar(root);
    topLayout = new TopLayout(root);
  }

  /** The type-1 event's top block. */
  public static final class TopLayout {
    public final View topContainer;

    TopLayout(View root) {
      topContainer = root.findViewById(R.id.topContainer);
    }
  }

  /** The type-2 toolbar: the search icon and the search bar's close button. */
  public static final class ToolbarLayout {
    public final SearchToolbar searchToolbar;
    public final DetailToolbar detailToolbar;

    ToolbarLayout(View root) {
      searchToolbar = new SearchToolbar(root);
      detailToolbar = new DetailToolbar(root);
    }
  }

  public static final class SearchToolbar {
    public final View closeSearchButton;

    SearchToolbar(View root) {
      closeSearchButton = root.findViewById(R.id.closeSearchButton);
    }
  }

  public static final class DetailToolbar {
    public final View searchIcon;

    DetailToolbar(View root) {
      searchIcon = root.findViewById(R.id.searchIcon);
    }
  }

  /** The type-1 state view (shown when the event can't be shown) and its action button. */
  public static final class StateLayout {
    public final StateView stateView;

    StateLayout(View root) {
      stateView = new StateView(root);
    }
  }

  public static final class StateView {
    public final View actionButton;

    StateView(View root) {
      actionButton = root.findViewById(R.id.actionButton);
    }
  }
}
