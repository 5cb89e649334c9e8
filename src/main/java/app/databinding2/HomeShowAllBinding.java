/*
 * Finds the views of the home show-all screen once and binds two values to them: the title to the
 * toolbar's text view and the brand colour to the tab indicator. Each setter stores its value and
 * calls invalidateAll, and the next executeBindings applies both. Nothing is observed, so
 * onFieldChange returns false. The toolbar, alert, tab, pager and container views are exposed for
 * the screen's own code to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_activity_home_show_all: the toolbar (back, title), the alert bar, the hires and celebrations tabs and the container of the other show-all lists. */
public class HomeShowAllBinding extends ViewDataBinding {
  public final View toolbar;

  public final ImageView backButton;

  public final TextView titleView;

  public final TextView snackbarTextView;

  public final View surveyAlert;

  public final View hireCelebrationLayout;

  public final TabLayout tabs;

  public final ViewPager2 viewpager;

  public final FrameLayout fragmentContainer;

  private String title;

  /**
   * Boxed so that null means no colour has been set; executeBindings then leaves the indicator
   * colour untouched.
   */
  private Integer brandColor;

  private boolean dirty = true;

  public HomeShowAllBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed fields: title and brandColor are plain fields that are read on each bind.
    super(bindingComponent, root, 0);
    toolbar = root.findViewById(R.id.toolbar);
    backButton = root.findViewById(R.id.backButton);
    titleView = root.findViewById(R.id.titleView);
    snackbarTextView = root.findViewById(R.id.snackbarTextView);
    surveyAlert = root.findViewById(R.id.surveyAlert);
    hireCelebrationLayout = root.findViewById(R.id.hireCelebrationLayout);
    tabs = root.findViewById(R.id.tabs);
    viewpager = root.findViewById(R.id.viewpager);
    fragmentContainer = root.findViewById(R.id.fragment_container);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    invalidateAll();
  }

  public Integer getBrandColor() {
    return brandColor;
  }

  public void setBrandColor(Integer brandColor) {
    this.brandColor = brandColor;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A null title leaves the text view empty, because TextView.setText(null) shows an empty
    // string.
    titleView.setText(title);
    if (brandColor != null) {
      // The Integer is unboxed here, which the null check above makes possible.
      tabs.setSelectedTabIndicatorColor(brandColor);
    }
  }
}
