package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_social_campaign_shared_dialog, which binds no variables. */
public class SfSocialCampaignSharedDialogBinding extends StaticLayoutBinding {
  public SfSocialCampaignSharedDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
