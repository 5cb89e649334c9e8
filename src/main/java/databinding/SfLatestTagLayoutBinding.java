package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/sf_latest_tag_layout: a site home's header row, with the membership state,
 * the follow button and the favourite toggle.
 */
public class SfLatestTagLayoutBinding extends StaticLayoutBinding {
  public final TextView membershipRequested;
  public final TextView btnFollow;
  public final View favouriteLayout;
  public final View imgFavourite;

  public SfLatestTagLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    membershipRequested = root.findViewById(R.id.primaryButton);
    btnFollow = root.findViewById(R.id.secondaryButton);
    favouriteLayout = root.findViewById(R.id.favouriteButton);
    imgFavourite = root.findViewById(R.id.favouriteView);
  }
}
