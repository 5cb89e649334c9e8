package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/recognition_hub_dashboard_peer: the dashboard card that offers to recognize
 * teammates. peopleVisible shows its title, brandColor tints its button.
 */
public class DraleLorDashboardPeerBinding extends StaticLayoutBinding {
  public final View borderGroup;
  public final ImageView illustrationOverlay;
  public final TextView peopleTitle;
  public final Button manageAwardsButton;

  public DraleLorDashboardPeerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    borderGroup = root.findViewById(R.id.borderGroup);
    illustrationOverlay = root.findViewById(R.id.illustrationOverlay);
    peopleTitle = root.findViewById(R.id.peopleTitle);
    manageAwardsButton = root.findViewById(R.id.manageAwardsButton);
  }

  public void setPeopleVisible(boolean visible) {
    peopleTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public boolean getPeopleVisible() {
    return peopleTitle.getVisibility() == View.VISIBLE;
  }

  public void setBrandColor(int brandColor) {
    manageAwardsButton.setBackgroundTintList(ColorStateList.valueOf(brandColor));
  }
}
