package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/recognition_hub_dashboard_peer: the recognition dashboard's awards card, its
 * illustration, a progress row while people load (peopleVisible), Manage awards in the brand
 * colour, and the borders around it.
 */
public class DraleLorDashboardPeerBinding extends StaticLayoutBinding {
  public final ImageView illustrationOverlay;

  public final View peopleProgress;

  public final Button manageAwardsButton;

  public final Group borderGroup;

  private boolean peopleVisible;

  public DraleLorDashboardPeerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    illustrationOverlay = root.findViewById(R.id.illustration_overlay);
    peopleProgress = root.findViewById(R.id.people_progress);
    manageAwardsButton = root.findViewById(R.id.manage_awards_button);
    borderGroup = root.findViewById(R.id.border_group);
  }

  public boolean getPeopleVisible() {
    return peopleVisible;
  }

  public void setPeopleVisible(boolean visible) {
    peopleVisible = visible;
    peopleProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setBrandColor(int color) {
    manageAwardsButton.setTextColor(color);
  }
}
