/*
 * Holds the views of one event-style carousel tile for CampaignCarouselAdapter and sizes its image
 * from the screen width. The constructor looks up every view and sets a c_2 click listener with
 * this holder and the adapter. It then reads the display metrics through the adapter's context,
 * which must be an Activity. A tag on facebook_layout chooses a half-width or quarter-width tile
 * with a 16:9-based height. That height is applied as the layout height and minimum size of both
 * the slider image and its first-child container.
 */
package app.carousal;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.simpplr.cb.envestnet.R;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView sliderImage;
    public final ImageView placeholderImage;
    public final ImageView campaignPlaceholder;
    public final ImageView videoPlayButton;
    public final RelativeLayout campaignShareLayout;
    public final TextView titleText;
    public final RelativeLayout eventDayDateLayout;
    public final TextView eventDateText;
    public final TextView eventDayText;
    public final TextView shareCampaignButton;
    public final RelativeLayout eventTimeDateLayout;
    public final TextView eventFromToDateText;
    public final TextView eventFromToTimeText;
    public final TextView siteLinkText;
    public final CampaignCarouselAdapter adapter;
    public final View twitterLayout;
    public final View facebookLayout;
    public final View linkedinLayout;
    public final ImageView linkedinSharedIcon;
    public final ImageView twitterSharedIcon;
    public final ImageView facebookSharedIcon;
    public final TextView linkUrlText;
    public final LinearLayout linkLayout;

    public EventViewHolder(CampaignCarouselAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.eventDayDateLayout = (RelativeLayout) view.findViewById(R.id.eventDayDateLayout);
        this.eventDayText = (TextView) view.findViewById(R.id.carousalEventDay);
        this.eventDateText = (TextView) view.findViewById(R.id.carousalEventDate);
        this.eventFromToDateText = (TextView) view.findViewById(R.id.eventFromToDate);
        this.eventFromToTimeText = (TextView) view.findViewById(R.id.eventFromToTime);
        this.eventTimeDateLayout = (RelativeLayout) view.findViewById(R.id.eventTimeDateUI);
        this.siteLinkText = (TextView) view.findViewById(R.id.siteLink_content);
        this.linkUrlText = (TextView) view.findViewById(R.id.linkUrl_campaign);
        this.linkLayout = (LinearLayout) view.findViewById(R.id.linkLayout_campaign);
        this.twitterLayout = view.findViewById(R.id.twitter_layout);
        this.facebookLayout = view.findViewById(R.id.facebook_layout);
        this.linkedinLayout = view.findViewById(R.id.linkedin_layout);
        this.linkedinSharedIcon = (ImageView) view.findViewById(R.id.hasSharedlinkedin);
        this.twitterSharedIcon = (ImageView) view.findViewById(R.id.hasSharedTwitter);
        this.facebookSharedIcon = (ImageView) view.findViewById(R.id.hasSharedFacebook);
        this.shareCampaignButton = (TextView) view.findViewById(R.id.shareCampaignButton);

        this.sliderImage = (RoundedImageView) view.findViewById(R.id.daimajia_slider_image);
        this.placeholderImage = (ImageView) view.findViewById(R.id.carousalPlacehoder);
        this.campaignPlaceholder = (ImageView) view.findViewById(R.id.campaignPlacehoder);
        this.videoPlayButton = (ImageView) view.findViewById(R.id.videoplay_button);
        this.campaignShareLayout = (RelativeLayout) view.findViewById(R.id.campaignShareLayout);
        titleText = (TextView) view.findViewById(sdk.pendo.io.R.id.title);
        view.setOnClickListener(new androidx.appcompat.widget.c_2(18, this, adapter));

        RelativeLayout layotFirstChild = (RelativeLayout) view.findViewById(R.id.layotFirstChild);

        // adapter.context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) (adapter.context)).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = 0;
        int height = 0;

        // The width used is the smaller of AppUtils.baseWidth and the display width in pixels.
        if (AppUtils.baseWidth > metrics.widthPixels) {
            // If Better width is not matching with actual device,
            // we will fallback to original width/height of device
            width = metrics.widthPixels;
        } else {
            width = AppUtils.baseWidth;
        }

        if (sliderImage != null) {
            // The tag on facebook_layout serves as a size marker and must be set, or
            // getTag().equals throws. Example for tag 50, with a 1080 px width, adapter.a() not 2,
            // and 60 dp scaling to 180 px: (1080 - 180) / 2 = 450 wide, and 450 * 9 / 16 = 253
            // high after integer division.
            if (this.facebookLayout.getTag().equals("50") || this.facebookLayout.getTag().equals("50_2")) {
                // Half-width tiles; a narrower margin when the adapter holds exactly two items
                if (adapter.a() == 2) {
                    width = (width - (int) AppUtils.dpToPxScaled(50, adapter.context)) / 2;
                } else {
                    width = (width - (int) AppUtils.dpToPxScaled(60, adapter.context)) / 2;
                }
                height = (width * 9 / 16);
            } else if (this.facebookLayout.getTag().equals("25")) {
                // Quarter-width tiles; the height follows the half-width size
                int halfWidth = (width - (int) AppUtils.dpToPxScaled(60, adapter.context)) / 2;
                width = (width - (int) AppUtils.dpToPxScaled(60, adapter.context)) / 4;
                height = halfWidth * 9 / 16;
            } else {
                // Any other tag gives width 0 while height stays 0, so both views below get a zero
                // layout height.
                width = 0;
            }

            // Only the height goes into the layout params; the width acts only as a minimum. The
            // cast requires sliderImage to sit in a RelativeLayout.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderImage.getLayoutParams();
            layoutParams.height = height;
            sliderImage.setMinimumWidth(width);
            sliderImage.setMinimumHeight(height);
            sliderImage.setLayoutParams(layoutParams);
            sliderImage.requestLayout();

            // The first child gets the same height and minimum size; its parent must be a
            // LinearLayout for this cast to succeed.
            final LinearLayout.LayoutParams layoofirstlayoutParams = (LinearLayout.LayoutParams) layotFirstChild.getLayoutParams();
            layoofirstlayoutParams.height = height;
            layotFirstChild.setMinimumWidth(width);
            layotFirstChild.setMinimumHeight(height);
            layotFirstChild.setLayoutParams(layoofirstlayoutParams);
            layotFirstChild.requestLayout();
        }

    }
}
