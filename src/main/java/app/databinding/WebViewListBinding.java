/*
 * Declares the views of a pull-to-refresh list layout, with a title, a shimmer placeholder and a
 * web view. It also holds the brandColor, callback and AwardsViewModel variables that a generated
 * subclass binds, and two getters return the list and web view fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recognition4.AwardsViewModel;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.ObservableWebView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class WebViewListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public WebViewListBinding(Object _bindingComponent, View _root,
      PullRefreshLayout refreshLayout, CustomTextView_Semibold siteTitleTextView,
      RecyclerView bloggerList, View shimmerContainer,
      ObservableWebView wbPlaceHolderWebViewForJava) {
    // There are 2 observable slots. The subclass uses 0 for the view model's errorVisibility and 1
    // for its hasData.
    super(_bindingComponent, _root, 2);
    this.refreshLayout = refreshLayout;
    this.siteTitleTextView = siteTitleTextView;
    this.bloggerList = bloggerList;
    this.shimmerContainer = shimmerContainer;
    this.wbPlaceHolderWebViewForJava = wbPlaceHolderWebViewForJava;
  }

  public final PullRefreshLayout refreshLayout;

  public final CustomTextView_Semibold siteTitleTextView;

  public final RecyclerView bloggerList;

  public final View shimmerContainer;

  public final ObservableWebView wbPlaceHolderWebViewForJava;

  /**
   * The subclass reads this on rebind and passes it to refreshLayout.setBrandColor. Assigning this
   * field does not itself request a rebind.
   */
  public Integer brandColor;

  public IActivityListCallback callback;

  public AwardsViewModel viewModel;

  public abstract void setViewModel(AwardsViewModel viewModel);

  /** The list of the layout's recyclerView. */
  public RecyclerView getRecyclerView() {
    // Holds bindings[4], the view that the subclass maps from the recyclerView id.
    return bloggerList;
  }

  /** The page that evaluates the link script. */
  public ObservableWebView getWebView() {
    return wbPlaceHolderWebViewForJava;
  }
}
