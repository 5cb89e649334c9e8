/*
 * Binds the question screen's toolbar. setTitle and setTheme store their value, mark the binding
 * dirty and request a rebind. executeBindings writes the title and tints the back button, and the
 * dirty flag, kept under this binding's lock, tells the framework a pass is pending.
 */
package databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of activity_create_question: a toolbar (back button, title) over the container of the
 * ask-a-question screens. The back button takes the theme colour.
 */
public class ActivityCreateQuestionBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final TextView titleView;

  /**
   * A colour int; while null, the back button keeps the tint the layout gives it, and going back
   * to null keeps the last tint.
   */
  private Integer theme;

  private String title;

  private boolean dirty = true;

  public ActivityCreateQuestionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.backButton);
    titleView = root.findViewById(R.id.titleView);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Integer getTheme() {
    return theme;
  }

  public void setTheme(Integer theme) {
    this.theme = theme;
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
    // Returns false for every id; values are set only through setTitle and setTheme.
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
    // Cleared first, so a setter called while the views are written requests another pass.
    synchronized (this) {
      dirty = false;
    }
    titleView.setText(title);
    // valueOf gives one colour for every state, so pressed and disabled states look the same.
    if (theme != null) {
      backButton.setImageTintList(ColorStateList.valueOf(theme));
    }
  }
}
