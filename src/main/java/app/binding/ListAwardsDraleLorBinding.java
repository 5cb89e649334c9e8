package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/list_awards_recogntion_hub: the dashboard's row of awards, with their count
 * in the title and a show-all link in the brand colour.
 */
public class ListAwardsDraleLorBinding extends StaticLayoutBinding {
  public final TextView countView;
  public final RecyclerView awardsList;
  public final TextView showAllView;
  private Integer actionColor;
  private Integer awardCount;

  public ListAwardsDraleLorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    countView = root.findViewById(R.id.awardCountText);
    awardsList = root.findViewById(R.id.awardsList);
    showAllView = root.findViewById(R.id.showAllView);
  }

  public Integer getActionColor() {
    return actionColor;
  }

  /** Colours the show-all link. */
  public void setActionColor(Integer actionColor) {
    this.actionColor = actionColor;
    if (actionColor != null) {
      showAllView.setTextColor(ColorStateList.valueOf(actionColor));
    }
  }

  public Integer getAwardCount() {
    return awardCount;
  }

  /** Shows the number of awards; the show-all link only when there are more than eight. */
  public void setAwardCount(Integer awardCount) {
    this.awardCount = awardCount;
    int count = awardCount == null ? 0 : awardCount;
    countView.setText(String.valueOf(count));
    showAllView.setVisibility(count > 8 ? View.VISIBLE : View.GONE);
  }
}
