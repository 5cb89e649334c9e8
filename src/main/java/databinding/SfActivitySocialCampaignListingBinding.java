/*
 * Hands the component and root unchanged to SocialCampaignListingBinding, so every view and setter
 * it offers comes from that superclass.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_activity_social_campaign_listing, which binds no variables. */
public class SfActivitySocialCampaignListingBinding extends app.databinding2.SocialCampaignListingBinding {
  public SfActivitySocialCampaignListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
