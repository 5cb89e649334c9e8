/*
 * Holds the views of one award row together with the item and click listener the adapter keeps
 * beside it, and inflate builds the row and its binding in one step. The item and listener are
 * plain public fields that callers assign and read. Nothing here pushes them into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/people_award_list_item: one award of a person, with its count, as a tappable row. */
public class PeopleAwardListItemBinding extends StaticLayoutBinding {
  public final View awardContainer;
  public final TextView awardLabel;
  public AwardItem item;
  public IRecyclerViewClickListener<Object> listener;

  public PeopleAwardListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    awardContainer = root.findViewById(R.id.awardContainer);
    awardLabel = root.findViewById(R.id.awardLabel);
  }

  /**
   * LayoutInflater returns the parent rather than the new view when asked to attach, so the row is
   * inflated detached and added by hand. That keeps root the row itself.
   */
  public static PeopleAwardListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.people_award_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new PeopleAwardListItemBinding(DataBindingUtil.getDefaultComponent(), root);
  }
}
