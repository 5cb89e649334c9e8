/*
 * Binds a titled tab screen whose only bound values are title and colour. Each setter stores its
 * value, marks the binding dirty and requests a rebind. executeBindings then writes the title to
 * the toolbar and, when a colour is set, uses it as the selected tab's text colour. The remaining
 * views are looked up by id for the screen to drive directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalin.aurora.commons.views.CustomTabLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of activity_content_tab: a titled toolbar over tabs and their pager. */
public class ActivityContentTabBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final TextView snackbarTextView;

  public final View surveyAlert;

  public final CustomTabLayout tabLayout;

  public final ViewPager2 viewPager;

  private final TextView titleView;

  /**
   * Null until set; while null, the tab text colours stay as styled.
   */
  private Integer color;

  private String title;

  private boolean dirty = true;

  public ActivityContentTabBinding(DataBindingComponent bindingComponent, View root) {
    // No observable fields are registered, so onFieldChange has nothing to track.
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.backButton);
    snackbarTextView = root.findViewById(R.id.snackbarTextView);
    surveyAlert = root.findViewById(R.id.surveyAlert);
    tabLayout = root.findViewById(R.id.tabLayout);
    viewPager = root.findViewById(R.id.viewPager);
    titleView = root.findViewById(R.id.titleView);
    // Clears the inflated tag, then marks the root as belonging to this binding; invalidateAll
    // schedules the first bind.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Integer getColor() {
    return color;
  }

  public void setColor(Integer color) {
    this.color = color;
    invalidateAll();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so values are set only through setTitle and setColor.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    // The lock keeps the flag consistent with hasPendingBindings and executeBindings, which read
    // and clear it under the same lock.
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
      // Cleared before the views are written, so a setter called during this pass marks the
      // binding dirty again and gets a pass of its own.
      dirty = false;
    }
    titleView.setText(title);
    // The unselected colour keeps the current default; for example, a grey default and a blue
    // colour give grey tabs with the selected one blue. Setting the colour back to null later
    // leaves the last colour in place.
    if (color != null) {
      // The site colour marks the selected tab.
      tabLayout.setTabTextColors(tabLayout.getTabTextColors().getDefaultColor(), color);
    }
  }
}
