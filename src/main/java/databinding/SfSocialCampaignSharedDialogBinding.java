/*
 * Finds three views of sf_social_campaign_shared_dialog by id once, at construction, and offers an
 * inflate that leaves the layout's root detached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_social_campaign_shared_dialog: a message under a check, with a close button. */
public class SfSocialCampaignSharedDialogBinding extends StaticLayoutBinding {
  public final TextView message;

  public final ImageView checkIcon;

  public final ImageView closeButton;

  /**
   * A missing id makes findViewById return null, and that null stays in the final field.
   */
  public SfSocialCampaignSharedDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    message = root.findViewById(R.id.message);
    checkIcon = root.findViewById(R.id.check_icon);
    closeButton = root.findViewById(R.id.close_button);
  }

  /**
   * With no parent and attachToParent false, the caller decides where the root goes.
   */
  public static SfSocialCampaignSharedDialogBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.sf_social_campaign_shared_dialog, null, false);
  }
}
