/*
 * Binds a list of carousel items to tiles, with CarousalViewHolder holding each tile's views. l()
 * splits on the item's type. A campaign item shows the social share row and a shared mark for each
 * network. Any other item shows a published or event date, and either an image or a placeholder
 * chosen by content type. Images come through Glide; a campaign with no usable image gets a
 * brand-coloured rounded tile from loadCampaignImage instead. onSharedPostClick implements
 * SharedPostSpan's click interface and opens a profile, feed post or site screen for a tapped
 * shared post.
 */
package app.carousal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.context.BaseApplication;
import campaign.Campaign;
import compat.ListUtils;
import links.ExternalLink;
import logging.Logger;
import posts.SharedPost;
import app.config2.AppPreferences;
import app.tasks.Utils;
import app.ui.AppUtils;

import com.bumptech.glide.Glide;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ImageLoadListener;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ImageRequestListener;
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView;
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class CarousalAdapter extends r0_2
        implements SharedPostSpan.SharedSpanClickInterface {

    /**
     * Kept by reference from the constructor and read by index in l(), where each element is cast
     * to CarouselItem, so an element of any other type fails at bind time.
     */
    public final List items;
    /**
     * Used for Glide requests, drawable and colour lookups and startActivity calls;
     * CarousalViewHolder also reads it when tinting drawables.
     */
    public final Context context;
    public final String source;

    public CarousalAdapter(Context context, String source, ArrayList items) {
        this.items = items;
        this.context = context;
        this.source = source;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public final int a() {
        // A null list is treated as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public final void l(RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder from being reused for another position. The branches below each set
        // only some views; for example, only the video branches set a colour filter on
        // sliderImage.
        holder.setIsRecyclable(false);
        CarousalViewHolder carousalViewHolder = (CarousalViewHolder) holder;
        CarouselItem carouselItem = (CarouselItem) items.get(position);
        // A blank title hides the view instead of leaving an empty line in the tile.
        if (AppUtils.isNonEmpty(carouselItem.getTitle_())) {
            carousalViewHolder.titleText.setVisibility(View.VISIBLE);
            carousalViewHolder.titleText.setText(carouselItem.getTitle_());
        } else {
            carousalViewHolder.titleText.setVisibility(View.GONE);
        }
        // Hidden for every item here; only the no-image event branch further down shows it again.
        carousalViewHolder.eventDayDateLayout.setVisibility(View.GONE);
        // The match is case-insensitive, and isNonEmpty is checked first so a null type goes to
        // the content branch instead of throwing.
        if (AppUtils.isNonEmpty(carouselItem.getType_()) && carouselItem.getType_().equalsIgnoreCase("campaign")) {

            // Campaign (Social Campaign) Share
            carousalViewHolder.titleText.setMaxLines(1);
            carousalViewHolder.campaignShareLayout.setVisibility(View.VISIBLE);
            carousalViewHolder.publishedDateText.setVisibility(View.GONE);

            // A non-empty image is loaded unless it equals one fixed URL constant. That value, or
            // an empty image, falls back to the tile drawn by loadCampaignImage, which is given
            // the campaign's oembed link.
            if (AppUtils.isNonEmpty(carouselItem.getImage_()) && !"https://intranet.example".equals(carouselItem.getImage_())) {
                Glide.with(context)
                        .load(AppUtils.toSecureUrl(carouselItem.getImage_()))
                        .centerCrop()
                        .listener(new ImageRequestListener(this, carouselItem, carousalViewHolder, 1))
                        .into(carousalViewHolder.sliderImage);
            } else {
                loadCampaignImage(carouselItem.getCampaignData().getOembed(), carousalViewHolder.sliderImage, carousalViewHolder.campaignPlaceholder);
            }

            // Each network row shows only when that network's entry exists, and its check icon
            // shows only when isHasShared() is true. A null networks object leaves all three rows
            // as they were inflated.
            Campaign campaignData = carouselItem.getCampaignData();
            if (campaignData.getNetworks() != null) {
                if (campaignData.getNetworks().getFacebook() != null) {
                    carousalViewHolder.facebookLayout.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getFacebook().isHasShared()) {
                        carousalViewHolder.facebookSharedIcon.setVisibility(View.VISIBLE);
                    } else {
                        carousalViewHolder.facebookSharedIcon.setVisibility(View.GONE);
                    }
                } else {
                    carousalViewHolder.facebookLayout.setVisibility(View.GONE);
                }

                if (campaignData.getNetworks().getTwitter() != null) {
                    carousalViewHolder.twitterLayout.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getTwitter().isHasShared()) {
                        carousalViewHolder.twitterSharedIcon.setVisibility(View.VISIBLE);
                    } else {
                        carousalViewHolder.twitterSharedIcon.setVisibility(View.GONE);
                    }
                } else {
                    carousalViewHolder.twitterLayout.setVisibility(View.GONE);
                }

                if (campaignData.getNetworks().getLinkedin() != null) {
                    carousalViewHolder.linkedinLayout.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getLinkedin().isHasShared()) {
                        carousalViewHolder.linkedinSharedIcon.setVisibility(View.VISIBLE);
                    } else {
                        carousalViewHolder.linkedinSharedIcon.setVisibility(View.GONE);
                    }
                } else {
                    carousalViewHolder.linkedinLayout.setVisibility(View.GONE);
                }
            }
            // Campaign (Social Campaign) Share
        } else {
            // Content
            carousalViewHolder.titleText.setMaxLines(2);
            carousalViewHolder.campaignShareLayout.setVisibility(View.GONE);

            // The event date path needs both the event content type and a non-empty timezone name;
            // any other item uses the publish/edit date below.
            if (AppUtils.isNonEmpty(carouselItem.getContentType_())
                    && carouselItem.getContentType_().equalsIgnoreCase("event")
                    && AppUtils.isNonEmpty(carouselItem.getCampaignData().getTimezoneName())) {

                // If standardizedEvent or its monthDate is missing, publishedDateText is left
                // untouched, neither shown nor cleared.
                if (carouselItem.getCampaignData().getStandardizedEvent() != null && AppUtils.isNonEmpty(carouselItem.getCampaignData().getStandardizedEvent().getMonthDate())) {
                    carousalViewHolder.publishedDateText.setVisibility(View.VISIBLE);
                    // monthDate is already formatted and is shown as is.
                    carousalViewHolder.publishedDateText.setText(carouselItem.getCampaignData().getStandardizedEvent().getMonthDate());
                }
            } else {
                carousalViewHolder.publishedDateText.setVisibility(View.VISIBLE);
                // formatEditedDate is given both timestamps and false. When either timestamp is
                // null, the date line stays visible but empty.
                if (carouselItem.getCampaignData().getPublishAt() != null && (carouselItem.getCampaignData().getModifiedAt() != null)) {
                    carousalViewHolder.publishedDateText.setText(AppUtils.formatEditedDate(context, carouselItem.getCampaignData().getPublishAt(), carouselItem.getCampaignData().getModifiedAt(), false));
                } else {
                    carousalViewHolder.publishedDateText.setText("");
                }
            }

            // All image and placeholder work is skipped when the layout has no slider image view.
            if (carousalViewHolder.sliderImage != null) {
                // The placeholder background is chosen by content type before any image request;
                // other types keep the background the layout gives. Blog posts match either
                // blog_post or BlogPost.
                if ("page".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.page_placeholder_content));
                } else if ("album".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.album_placeholder_content));
                } else if ("blog_post".equalsIgnoreCase(carouselItem.getContentType_())
                        || "BlogPost".equalsIgnoreCase(carouselItem.getContentType_())
                ) {
                    carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.blog_placeholder_content));
                }

                // A null image, or the literal noImageUrlFound in any letter case, counts as no
                // image.
                if (carouselItem.getImage_() != null && !carouselItem.getImage_().equalsIgnoreCase("noImageUrlFound")) {
                    if ("external".equalsIgnoreCase(carouselItem.getType_())) {
                        // Img from External
                        TextView linkUrlText = (TextView) carousalViewHolder.rootView.findViewById(R.id.linkUrl_campaign);
                        // The link views are looked up from rootView on each bind rather than held
                        // in CarousalViewHolder.
                        LinearLayout linkLayout = (LinearLayout) carousalViewHolder.rootView.findViewById(R.id.linkLayout_campaign);
                        try {
                            // Link url
                            linkLayout.setVisibility(View.VISIBLE);
                            URL netUrl = new URL(carouselItem.getCampaignData().getUrl());
                            String host = netUrl.getHost();
                            linkUrlText.setText(host.replace("WWW.", "").replace("www.", ""));
                            linkUrlText.setTag(carouselItem.getCampaignData().getUrl());
                        } catch (Exception e) {
                            // A malformed or otherwise unparsable URL is logged, and both the text
                            // and the tag are cleared, while the link row stays visible.
                            e.printStackTrace();
                            Logger.logException(e);
                            linkUrlText.setText("");
                            linkUrlText.setTag("");
                        }

                        // ImageLoadListener receives the placeholder view along with this adapter.
                        Glide.with(context)
                                .load(AppUtils.toSecureUrl(carouselItem.getImage_()))
                                .centerCrop()
                                .listener(new ImageLoadListener(1, this, carousalViewHolder.placeholderImage))
                                .into(carousalViewHolder.sliderImage);
                    } else if ("campaign".equalsIgnoreCase(carouselItem.getType_())) {
                        // Campaign (Social Campaign)
                        Glide.with(context)
                                .load(AppUtils.toSecureUrl(carouselItem.getImage_()))
                                .centerCrop()
                                .into(carousalViewHolder.sliderImage);
                        // Camapaign  (Social Campaign)
                    } else {
                        // Other types go through buildGlideUrl rather than toSecureUrl.
                        Glide.with(context)
                                .load(app.util4.AppUtils.buildGlideUrl(carouselItem.getImage_()))
                                .centerCrop()
                                .dontAnimate()
                                .into(carousalViewHolder.sliderImage);
                    }
                } else {
                    // No image Found
                    carousalViewHolder.videoPlayButton.setVisibility(View.GONE);
                    // Runs after the play button was hidden just above. Page, album and blog types
                    // repeat the placeholder background already chosen earlier.
                    if ("page".equalsIgnoreCase(carouselItem.getContentType_())) {
                        carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.page_placeholder_content));
                    } else if ("album".equalsIgnoreCase(carouselItem.getContentType_())) {
                        carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.album_placeholder_content));
                    } else if ("event".equalsIgnoreCase(carouselItem.getContentType_())) {
                        // An event with no image hides the placeholder and draws a brand-filled
                        // tile with a one-dp brand stroke and 4 dp top corners.
                        carousalViewHolder.placeholderImage.setVisibility(View.GONE);
                        // setBgColorRoundCornerForWidgetCategoryHeader
                        int cornerRadius = AppUtils.dpToPixels(4);
                        android.graphics.drawable.GradientDrawable gradientDrawable = Utils.createGradientDrawable(android.graphics.drawable.GradientDrawable.RECTANGLE);
                        gradientDrawable.setStroke(1 * AppUtils.dpToPixels(1), AppPreferences.getBrandColor());
                        // Radii come in x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so {r, r, r, r, 0, 0, 0, 0} rounds only the two top
                        // corners.
                        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(AppPreferences.getBrandColor());
                        carousalViewHolder.sliderImage.setBackground(gradientDrawable);
                        // This is the only place where the day/date layout hidden at the top of
                        // l() is shown again.
                        carousalViewHolder.eventDayDateLayout.setVisibility(View.VISIBLE);

                        String eventDay;
                        String eventDate;
                        // The day and date texts are set only when startsAt is non-empty;
                        // standardizedEvent must then be non-null. The first four characters of
                        // startsAt go to formatWeekdayName together with the standardized start
                        // date.
                        if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt())) {
                            eventDay = AppUtils.formatWeekdayName(carouselItem.getCampaignData().getStandardizedEvent().getStartDate(), carouselItem.getCampaignData().getStartsAt().substring(0, 4));
                            carousalViewHolder.eventDayText.setText(eventDay);
                            eventDate = AppUtils.formatMonthDay(carouselItem.getCampaignData().getStandardizedEvent().getStartDate());
                            carousalViewHolder.eventDateText.setText(eventDate);
                        }
                    } else if ("blog_post".equalsIgnoreCase(carouselItem.getContentType_())
                            || "BlogPost".equalsIgnoreCase(carouselItem.getContentType_())
                    ) {
                        carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.blog_placeholder_content));
                    } else if ("video".equalsIgnoreCase(carouselItem.getContentType_())) {
                        carousalViewHolder.placeholderImage.setVisibility(View.GONE);
                        carousalViewHolder.videoPlayButton.setVisibility(View.VISIBLE);
                    } else {
                        // Any other content type without an image shows the external_carousal
                        // drawable as its placeholder.
                        carousalViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        carousalViewHolder.placeholderImage.setBackground(ListUtils.getDrawable(context, R.drawable.external_carousal));
                    }
                }

                // Video
                if ("video".equalsIgnoreCase(carouselItem.getContentType_())) {
                    // Video items, and albums flagged isVideo_, always show the play button and
                    // darken the image with a black_20 filter, whether or not an image URL was
                    // present.
                    carousalViewHolder.placeholderImage.setVisibility(View.GONE);
                    carousalViewHolder.videoPlayButton.setVisibility(View.VISIBLE);
                    // SRC_ATOP paints the colour only over the image's opaque pixels, so
                    // transparent areas stay clear.
                    carousalViewHolder.sliderImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(BaseApplication.instance, R.color.black_20), PorterDuff.Mode.SRC_ATOP));
                } else if ("album".equalsIgnoreCase(carouselItem.getContentType_()) && carouselItem.isVideo_()) {
                    carousalViewHolder.placeholderImage.setVisibility(View.GONE);
                    carousalViewHolder.videoPlayButton.setVisibility(View.VISIBLE);
                    carousalViewHolder.sliderImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(BaseApplication.instance, R.color.black_20), PorterDuff.Mode.SRC_ATOP));
                }
                // Video
            }
        }

        // Set at the end of every bind. The c_2 listener is given this adapter and the bound item.
        carousalViewHolder.rootView.setOnClickListener(new androidx.appcompat.widget.c_2(15, this, carouselItem));
    }

    /* Rounded brand-coloured background with a campaign placeholder icon (Social Campaign) */
    public final void loadCampaignImage(ExternalLink externalLink, AspectRatioImageView imageView, ImageView span) {
        // The tile uses 4 dp on all eight radius values and a one-dp brand-colour stroke, and its
        // fill starts as the brand colour.
        int cornerRadius = AppUtils.dpToPixels(4);
        android.graphics.drawable.GradientDrawable gradientDrawable = Utils.createGradientDrawable(android.graphics.drawable.GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(1 * AppUtils.dpToPixels(1), AppPreferences.getBrandColor());
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(AppPreferences.getBrandColor());
        imageView.setBackground(gradientDrawable);

        // The placeholder view is shown in both cases; only its drawable and the tile fill differ.
        span.setVisibility(View.VISIBLE);
        // With an oembed link, the same drawable is refilled with systemgrey6 and reassigned,
        // keeping the brand stroke, and the album placeholder is used. Without one, the social
        // campaign icon is tinted white.
        if (externalLink != null) {
            gradientDrawable.setColor(this.context.getColor(R.color.systemgrey6));
            imageView.setBackground(gradientDrawable);
            span.setBackground(ListUtils.getDrawable(this.context, R.drawable.album_placeholder_content));
        } else {
            Drawable drawable = ListUtils.getDrawable(this.context, R.drawable.socialcampaign_big);
            // If the drawable lookup returns null, span's background is cleared.
            if (drawable != null) {
                drawable.setColorFilter((Color.WHITE), PorterDuff.Mode.SRC_ATOP);
            }
            span.setBackground(drawable);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public final RecyclerView.ViewHolder m(RecyclerView viewGroup, int viewType) {

        // create a new view
        View itemLayoutView = q_2.b(viewGroup, R.layout.sf_carousal_mobile_item, viewGroup, false);

        // The holder receives this adapter because its constructor reads adapter.context for
        // tinting and drawable lookups.
        CarousalViewHolder carousalViewHolder = new CarousalViewHolder(this, itemLayoutView);
        return carousalViewHolder;
    }

    @Override
    public final void onSharedPostClick(SharedPost sharedPost) {
        // Any kind other than people, post or site does nothing.
        switch (sharedPost.kind) {
            case "people":
                String id = sharedPost.peopleId;
                // The id is compared case-insensitively with AppPreferences.getSfUserId(). A match
                // opens the self profile without passing an id, and a null id opens nothing.
                if (id != null && id.equalsIgnoreCase(AppPreferences.getSfUserId())) {
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile"));
                } else if (id != null) {
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("peopleId", id)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "OtherProfile"));
                }
                break;
            case "post":
                // Opens FeedBaseActivity for the shared post's feedId.
                String contenttype = "ContentFeedItem_sharedpost";
                context.startActivity(new Intent(context, FeedBaseActivity.class)
                        .putExtra("contentType", contenttype)
                        .putExtra("feedId", sharedPost.feedId));
                break;
            case "site":

                // When the feed-id check on siteId passes, the id goes under the group id key with
                // landTo "0". Otherwise it goes as siteId, with the access and featured flags
                // false and an empty category name.
                if (AppUtils.isSalesforceFeedId(sharedPost.siteId)) {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("chatterGroupId", sharedPost.siteId)
                            .putExtra("title", sharedPost.title)
                            .putExtra("site_source", "home_dashbaord")
                            .putExtra("landTo", "0"));
                } else {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("siteId", sharedPost.siteId)
                            .putExtra("title", sharedPost.title)
                            .putExtra("categoryName", "")
                            .putExtra("siteId", sharedPost.siteId)
                            .putExtra("isAccessRequested", false)
                            .putExtra("site_source", "home_dashbaord")
                            .putExtra("isFeatured", false));
                }
                break;
            default:
                break;
        }
    }

}
