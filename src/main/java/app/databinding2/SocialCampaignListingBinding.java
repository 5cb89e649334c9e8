/*
 * Binds the campaign listing screen's toolbar, alert bar and container, none of which takes a
 * variable. The binding keeps one dirty flag that invalidateAll sets and executeBindings clears,
 * and it has no views to write. inflate builds the binding with no parent, so the caller must
 * attach the root itself, for example as an activity's content view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_activity_social_campaign_listing: a titled toolbar, the alert bar and the campaign list container. */
public class SocialCampaignListingBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final TextView titleTextView;

  public final TextView snackbarTextView;

  public final FrameLayout fragmentContainer;

  private boolean dirty = true;

  public SocialCampaignListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.backButton);
    titleTextView = root.findViewById(R.id.titleTextView);
    snackbarTextView = root.findViewById(R.id.snackbarTextView);
    fragmentContainer = root.findViewById(R.id.fragment_container);
    // Clears any tag the inflated root carried before setRootTag stores this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static SocialCampaignListingBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.sf_activity_social_campaign_listing, null, false);
    return new SocialCampaignListingBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever schedules a rebind.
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
  }
}
