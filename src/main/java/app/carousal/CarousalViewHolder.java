/*
 * Looks up and holds the views of one carousel tile for CarousalAdapter, which fills them in l().
 * The constructor also does setup that does not depend on the item. It runs AppUtils tint helpers
 * on five placeholder drawables and styles the share button as a brand-coloured outlined rounded
 * rectangle. It gives that button a click listener tied to this holder and the adapter. It also
 * sets a brand-tinted check drawable behind the three shared-network icons.
 */
package app.carousal;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import compat.ListUtils;
import app.config2.AppPreferences;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView;

public final class CarousalViewHolder extends RecyclerView.ViewHolder {
    public final View twitterLayout;
    public final View facebookLayout;
    public final View linkedinLayout;
    public final ImageView linkedinSharedIcon;
    public final ImageView twitterSharedIcon;
    public final ImageView facebookSharedIcon;
    public final RelativeLayout campaignShareLayout;
    public final AspectRatioImageView sliderImage;
    public final ImageView campaignPlaceholder;
    public final TextView titleText;
    public final TextView publishedDateText;
    public final RelativeLayout eventDayDateLayout;
    public final TextView eventDateText;
    public final TextView eventDayText;
    public final ImageView placeholderImage;
    public final ImageView videoPlayButton;
    public final View rootView;
    /**
     * The constructor reads adapter.context through this field, and the field is also passed to
     * the share button's listener.
     */
    public final CarousalAdapter adapter;

    public CarousalViewHolder(CarousalAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
        // These calls run for every holder created, using the adapter's context; any values they
        // return are not kept here.
        AppUtils.tintBlackDrawable(R.drawable.url_placeholder, adapter.context);
        AppUtils.tintResourceDrawable(R.drawable.external_carousal, adapter.context);
        AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, adapter.context);
        AppUtils.tintResourceDrawable(R.drawable.page_placeholder_content, adapter.context);
        AppUtils.tintResourceDrawable(R.drawable.blog_placeholder_content, adapter.context);

        this.sliderImage = (AspectRatioImageView) view.findViewById(R.id.daimajia_slider_image);
        this.placeholderImage = (ImageView) view.findViewById(R.id.carousalPlacehoder);
        this.campaignPlaceholder = (ImageView) view.findViewById(R.id.campaignPlacehoder);
        this.videoPlayButton = (ImageView) view.findViewById(R.id.videoplay_button);
        this.campaignShareLayout = (RelativeLayout) view.findViewById(R.id.campaignShareLayout);
        titleText = (TextView) view.findViewById(sdk.pendo.io.R.id.title);
        this.publishedDateText = (TextView) view.findViewById(R.id.publishedDate);
        this.twitterLayout = view.findViewById(R.id.twitter_layout);
        this.facebookLayout = view.findViewById(R.id.facebook_layout);
        this.linkedinLayout = view.findViewById(R.id.linkedin_layout);

        this.linkedinSharedIcon = (ImageView) view.findViewById(R.id.hasSharedlinkedin);
        this.twitterSharedIcon = (ImageView) view.findViewById(R.id.hasSharedTwitter);
        this.facebookSharedIcon = (ImageView) view.findViewById(R.id.hasSharedFacebook);

        this.eventDayDateLayout = (RelativeLayout) view.findViewById(R.id.eventDayDateLayout);
        this.eventDateText = (TextView) view.findViewById(R.id.carousalEventDate);
        this.eventDayText = (TextView) view.findViewById(R.id.carousalEventDay);
        TextView shareCampaignButton = (TextView) view.findViewById(R.id.shareCampaignButton);

        // The listener is given this holder and the adapter. The layout must contain
        // shareCampaignButton, or this line throws a NullPointerException.
        shareCampaignButton.setOnClickListener(new androidx.appcompat.widget.c_2(16, this, adapter));

        // Button share campaign
        GradientDrawable shape = new GradientDrawable();
        shape.setGradientType(GradientDrawable.RECTANGLE);
        // The button is outline only: a one-dp brand stroke and 4 dp on all eight radius values,
        // with no fill colour set.
        int cornerRadius = AppUtils.dpToPixels(4);

        shape.setStroke(1 * AppUtils.dpToPixels(1), AppPreferences.getBrandColor());

        shape.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        shape.setShape(GradientDrawable.RECTANGLE);
        shareCampaignButton.setBackground(shape);
        shareCampaignButton.setTextColor(AppPreferences.getBrandColor());


        // One drawable instance is tinted with the brand colour and set behind all three shared
        // icons, so a change to it shows on all three. A null lookup leaves the icons with no
        // background.
        Drawable shareDrawable = ListUtils.getDrawable(adapter.context, R.drawable.check_social);
        if (shareDrawable != null) {
            shareDrawable.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
        }
        twitterSharedIcon.setBackground(shareDrawable);
        facebookSharedIcon.setBackground(shareDrawable);
        linkedinSharedIcon.setBackground(shareDrawable);
        // Button share campaign
    }
}
