package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalin.aurora.commons.views.CustomTabLayout;
import com.simpplr.cb.envestnet.R;

/**
 * The comments-and-questions screen (layout activity_content_tab): its header, tabs and pager.
 * The color variable tints the header, the title variable names it.
 */
public class ActivityContentTabBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final View header;
  public final TextView titleText;
  public final CustomTabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final FrameLayout container;
  public final TextView snackbarTextView;
  public final View surveyAlert;

  private int color;
  private String title;
  private boolean dirty = true;

  public ActivityContentTabBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.backButton);
    header = root.findViewById(R.id.contentTabHeader);
    titleText = root.findViewById(R.id.contentTabTitle);
    tabLayout = root.findViewById(R.id.tabLayout);
    viewPager = root.findViewById(R.id.viewPager);
    container = root.findViewById(R.id.container);
    snackbarTextView = root.findViewById(R.id.snackbarTextView);
    surveyAlert = root.findViewById(R.id.surveyAlert);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void setColor(int color) {
    this.color = color;
    invalidateAll();
  }

  public void setTitle(String title) {
    this.title = title;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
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
    if (color != 0) {
      header.setBackgroundColor(color);
    }
    titleText.setText(title);
  }
}
