/*
 * Base binding that keeps, as final fields, the row layout and label view that a subclass finds
 * and passes in, and that accepts no variables.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/** A tappable row with a label in the theme colour. */
public abstract class BaseClickableBinding extends ViewDataBinding {
  public final ConstraintLayout parentLayout;
  public final CustomTextView_Regular labelText;

  protected BaseClickableBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout parentLayout, CustomTextView_Regular labelText) {
    // The 0 is the count of local observable fields, so the framework watches none for this row.
    super(bindingComponent, root, 0);
    this.parentLayout = parentLayout;
    this.labelText = labelText;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
