/*
 * Exposes the site request screen's views as final fields, found by id in the constructor, and
 * holds one site search view model behind a setter. The binding can come from either inflate
 * overload or from bind on an existing view, and all three routes go through the same constructor
 * with a null component. Setting the view model or constructing the binding marks it dirty and
 * requests a rebind. executeBindings only clears the flag, so the screen's code must drive every
 * view through the fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.search3.SiteSearchViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_site_request: a private site's request screen (header, the site's card with its request button, the empty state). */
public class SfFragmentSiteRequestBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final ImageView backbuttonAction;
  public final TextView textviewHeader;
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;
  public final ShimmerFrameLayout skeletonLayout;
  public final LinearLayout lmainlayout;
  public final ImageView imageViewUserSiteAbtImage;
  public final ImageView imageViewFeatured;
  public final TextView textViewSiteName;
  public final TextView btnRequest;
  public final TextView membershipRequested;
  public final RelativeLayout rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;
  /**
   * Reached only through the typed getter and setter, because setVariable rejects every id.
   */
  private SiteSearchViewModel viewModel;

  /**
   * Starts true and is read and written only under this object's lock, so hasPendingBindings stays
   * true until the first executeBindings.
   */
  private boolean dirty = true;

  public SfFragmentSiteRequestBinding(DataBindingComponent bindingComponent, View root) {
    // A local field count of 0 means nothing is observed, which is consistent with onFieldChange
    // always returning false.
    super(bindingComponent, root, 0);
    toolbar = root.findViewById(R.id.toolbar);
    backbuttonAction = root.findViewById(R.id.backbutton_action);
    textviewHeader = root.findViewById(R.id.textviewHeader);
    activityMainSwipeRefreshLayout = root.findViewById(R.id.activity_main_swipe_refresh_layout);
    skeletonLayout = root.findViewById(R.id.skeletonLayout);
    lmainlayout = root.findViewById(R.id.lmainlayout);
    imageViewUserSiteAbtImage = root.findViewById(R.id.imageViewUserSiteAbtImage);
    imageViewFeatured = root.findViewById(R.id.imageViewFeatured);
    textViewSiteName = root.findViewById(R.id.textViewSiteName);
    btnRequest = root.findViewById(R.id.btnRequest);
    membershipRequested = root.findViewById(R.id.membershipRequested);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
    // This clears any plain tag on the root before setRootTag records this binding there.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Every route passes a null component, and the attach flag goes straight to LayoutInflater.
   */
  public static SfFragmentSiteRequestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new SfFragmentSiteRequestBinding(null, inflater.inflate(R.layout.sf_fragment_site_request, parent, attachToParent));
  }

  /**
   * Inflating with no parent means the root's layout attributes have no parent to turn them into
   * LayoutParams.
   */
  public static SfFragmentSiteRequestBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must already contain this layout's ids; any id it lacks leaves its field null.
   */
  public static SfFragmentSiteRequestBinding bind(View view) {
    return new SfFragmentSiteRequestBinding(null, view);
  }

  public SiteSearchViewModel getViewModel() {
    return viewModel;
  }

  /**
   * This invalidates on every call, even when the same model is set again.
   */
  public void setViewModel(SiteSearchViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  /**
   * Every id is rejected, so generic variable setting has no effect on the view model.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * This binding has no observed fields, so no change is ever reported.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The flag is set under the lock before requestRebind, so a scheduled pass sees pending work.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  /**
   * This reports the flag that executeBindings clears.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  /**
   * This only resets the flag; no view is written.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }
}
