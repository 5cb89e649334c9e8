package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * The teammates section of the recognition dashboard: a row of teammates and, past eight of them,
 * a link to see them all. Setting the count rebinds the section.
 */
public abstract class TeamMatesBindingBase extends ViewDataBinding {
  public final RecyclerView teamMatesList;
  public final CustomTextView_Regular titleView;
  /** Opens the whole list of teammates. */
  public final View viewAllButton;
  public Integer count;

  protected TeamMatesBindingBase(View root, RecyclerView teamMatesList, CustomTextView_Regular titleView,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.teamMatesList = teamMatesList;
    this.titleView = titleView;
    this.viewAllButton = root.findViewById(com.simpplr.cb.envestnet.R.id.viewAllButton);
  }

  public void setCount(Integer count) {
    this.count = count;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
