/*
 * Reports the end of a link-preview image load back to a campaign row: success shows
 * linkImagePreview and hides the placeholder, and failure does the opposite. The adapter passes
 * kind 0 for a thumbnail load and kind 1 for a link-URL load, but both kinds act the same.
 */
package app.social.campaign;

import android.view.View;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {
    /**
     * Every value, not only 0 and 1, reaches the same behaviour through the default branch.
     */
    public final int kind;
    public final CampaignViewHolder holder;

    public ImageLoadCallback(CampaignViewHolder campaignViewHolder, int kind) {
        this.kind = kind;
        this.holder = campaignViewHolder;
    }

    @Override
    public final void onError(Exception exc) {
        // Hiding the image view on failure leaves only the placeholder in the preview slot.
        int kind = this.kind;
        CampaignViewHolder campaignViewHolder = this.holder;
        switch (kind) {
            case 0:
                campaignViewHolder.linkImagePreview.setVisibility(View.GONE);
                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                return;
            default:
                campaignViewHolder.linkImagePreview.setVisibility(View.GONE);
                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onSuccess() {
        int kind = this.kind;
        CampaignViewHolder campaignViewHolder = this.holder;
        switch (kind) {
            case 0:
                campaignViewHolder.linkImagePreview.setVisibility(View.VISIBLE);
                campaignViewHolder.placeholderLinkPreview.setVisibility(View.GONE);
                return;
            default:
                campaignViewHolder.linkImagePreview.setVisibility(View.VISIBLE);
                campaignViewHolder.placeholderLinkPreview.setVisibility(View.GONE);
                return;
        }
    }
}
