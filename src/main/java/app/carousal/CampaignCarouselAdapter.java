/*
 * Binds a list of CarouselItem objects to view holders for a showcase carousel and routes taps on
 * the name links inside those holders. c picks a view type per position, m inflates one of three
 * showcase layouts (or a progress row) for that type, and l fills the holder. Campaign items get a
 * share button and per-network shared marks. External and content items get an image load, a video
 * tint and a host, author, event-date or site line. Every method reads the item list and context
 * set in the constructor, and image loads use the loader built there.
 */
package app.carousal;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.ui2.ProgressViewHolder;

import ui.album.actions.ClickableLinkSpan;
import app.ui.AppUtils;
import fb.ImageCache;
import app.config2.AppPreferences;
import g00.Logger;
import campaign.Campaign;
import posts.SharedPost;
import i2.FontCache;
import links.ExternalLink;
import app.tasks.Utils;
import app.context.BaseApplication;
import adapters.ImageLoadCallback;
import styling.ThemeColors;
import app.awards.UiUtils;
import u.ListUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.c0_2;
import com.squareup.picasso.f0_2;
import com.squareup.picasso.i0_2;
import com.squareup.picasso.k0_2;
import com.squareup.picasso.k_2;
import com.squareup.picasso.OkHttp3Downloader;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.LinkedinShare;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.TwitterShare;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ImageRequestListener;
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Each ClickableLinkSpan built in l is handed this adapter as its SharedSpanClickInterface, and
 * onSharedPostClick below handles the person, post or site such a span refers to.
 */
public final class CampaignCarouselAdapter extends r0_2 implements SharedPostSpan.SharedSpanClickInterface {
    /**
     * Used for drawables, strings, Glide loads and starting activities; layouts are inflated from
     * the RecyclerView passed to m instead.
     */
    public final Context context;
    /**
     * Raw list of CarouselItem; a and c treat a null list as empty, while l indexes it directly.
     */
    public final List items;
    /**
     * Image loader built once per adapter in the constructor and used by l for external and
     * content item images.
     */
    public final c0_2 picasso;
    public final String sourceTitle;

    public CampaignCarouselAdapter(Context context, String str, ArrayList ec_campaignitems) {
        this.context = context;
        this.items = ec_campaignitems;
        this.sourceTitle = str;
        // The loader is built from the application-wide instance, not from the context argument,
        // and construction fails at once with IllegalArgumentException when that instance is not
        // yet set.
        Context baseContext = BaseApplication.instance;
        if (baseContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = baseContext.getApplicationContext();
        // The same imageCache and stats objects are passed to both k_2 and c0_2, so the downloader
        // side and the loader share one cache and one stats object.
        OkHttp3Downloader downloader = new OkHttp3Downloader(AppUtils.createHttpClient());
        ImageCache imageCache = new ImageCache(applicationContext);
        f0_2 executor = new f0_2();
        k0_2 stats = new k0_2(imageCache);
        this.picasso = new c0_2(applicationContext, new k_2(applicationContext, executor, c0_2.m, downloader, imageCache, stats), imageCache, null, Picasso.RequestTransformer.IDENTITY, stats);
    }

    @Override
    public final int a() {
        // Item count, or 0 when the list is null; for example, three items give 3.
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    // The first item uses the large layout; with exactly two items the second uses the half-width layout.
    @Override
    public final int c(int i3) {
        // Worked example: with three items positions 0, 1 and 2 give 0, 1 and 1; with two items
        // they give 0 and 2; with one item position 0 gives 0.
        List list = this.items;
        if (list != null) {
            // An out-of-range position makes list.get throw; the exception is logged and -1 is
            // returned, which m turns into a progress-bar row.
            try {
                if (list.size() > 0 && list.get(i3) != null) {
                    if (i3 == 0) {
                        return 0;
                    }
                    if (list.size() == 2) {
                        return 2;
                    }
                    return 1;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                Logger.logException(e3);
                return -1;
            }
        }
        // A null or empty list, or a null item at the position, falls through to type 1.
        return 1;
    }

    @Override
    public final void l(RecyclerView.ViewHolder holder, int position) {
        // Stops RecyclerView from reusing this holder for another position, so the visibility
        // changes and image loads made here stay with this holder.
        holder.setIsRecyclable(false);
        CarouselItem carouselItem = (CarouselItem) this.items.get(position);
        // Expects an EventViewHolder, which m creates for view types 0, 1 and 2.
        EventViewHolder viewHolder = (EventViewHolder) holder;
        TextView textView = viewHolder.linkUrlText;
        Campaign campaignData = carouselItem.getCampaignData();
        AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, this.context);
        AppUtils.tintResourceDrawable(R.drawable.page_placeholder_content, this.context);
        AppUtils.tintResourceDrawable(R.drawable.blog_placeholder_content, this.context);
        AppUtils.tintResourceDrawable(R.drawable.external_carousal, this.context);
        AppUtils.tintBlackDrawable(R.drawable.url_placeholder, this.context);
        RoundedImageView roundedImageView = viewHolder.sliderImage;
        viewHolder.titleText.setText(carouselItem.getTitle_());
        // Share layout, campaign placeholder, event day-date block and play button all start GONE
        // (8) on each bind; later branches show only what applies to this item.
        View view = viewHolder.campaignShareLayout;
        view.setVisibility(8);
        ImageView imageView = viewHolder.campaignPlaceholder;
        imageView.setVisibility(8);
        View view2 = viewHolder.eventDayDateLayout;
        view2.setVisibility(8);
        ImageView imageView2 = viewHolder.videoPlayButton;
        imageView2.setVisibility(8);
        // Campaign items take this branch and return at its end, so none of the image, video or
        // link code further down runs for them.
        if ("campaign".equalsIgnoreCase(carouselItem.getType_())) {
            view.setVisibility(0);
            // The click listener is built with this adapter and the item's campaign data.
            viewHolder.shareCampaignButton.setOnClickListener(new androidx.appcompat.widget.c_2(17, this, campaignData));
            // Outlined button: a linear-type rectangle with a 1dp brand-colour stroke and a 4dp
            // radius on all four corners, the eight floats being x/y pairs for each corner.
            GradientDrawable d = new GradientDrawable();
            d.setGradientType(0);
            int o = AppUtils.dipToPx(4.0f);
            d.setStroke(AppUtils.dipToPx(1.0f), AppPreferences.getBrandColor());
            d.setCornerRadii(new float[]{(float) o, (float) o, (float) o, (float) o, (float) o, (float) o, (float) o, (float) o});
            d.setShape(0);
            viewHolder.shareCampaignButton.setBackground(d);
            viewHolder.shareCampaignButton.setTextColor(AppPreferences.getBrandColor());
            // One drawable instance, tinted with the brand colour, becomes the background of all
            // three shared-check icons.
            Drawable H = ListUtils.getDrawable(this.context, R.drawable.check_social);
            H.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
            viewHolder.twitterSharedIcon.setBackground(H);
            viewHolder.facebookSharedIcon.setBackground(H);
            viewHolder.linkedinSharedIcon.setBackground(H);
            // Both branches first call bind to draw the branded placeholder; only an image that is
            // non-empty and differs from the fixed URL is then loaded over it with Glide, whose
            // listener holds the item and holder.
            if (!AppUtils.isNonEmpty(carouselItem.getImage_()) || "https://company.example".equals(carouselItem.getImage_())) {
                bind(carouselItem, roundedImageView, imageView);
            } else {
                bind(carouselItem, roundedImageView, imageView);
                com.bumptech.glide.Glide.with(this.context).load(AppUtils.toSecureUrl(carouselItem.getImage_())).centerCrop().listener(new ImageRequestListener(this, carouselItem, viewHolder, 2)).into(roundedImageView);
            }
            // The network rows are updated only when networks exist and the Facebook row's tag is
            // not "25"; otherwise all three rows keep whatever visibility they had.
            if (campaignData.getNetworks() != null) {
                if (!viewHolder.facebookLayout.getTag().equals("25")) {
                    if (campaignData.getNetworks().getFacebook() != null) {
                        viewHolder.facebookLayout.setVisibility(0);
                        if (campaignData.getNetworks().getFacebook().isHasShared()) {
                            viewHolder.facebookSharedIcon.setVisibility(0);
                        } else {
                            viewHolder.facebookSharedIcon.setVisibility(8);
                        }
                    } else {
                        viewHolder.facebookLayout.setVisibility(8);
                    }
                    TwitterShare twitter = campaignData.getNetworks().getTwitter();
                    // The Twitter row is hidden when there is no Twitter entry or its own tag is
                    // "25"; the shared mark follows isHasShared.
                    if (twitter != null && !viewHolder.twitterLayout.getTag().equals("25")) {
                        viewHolder.twitterLayout.setVisibility(0);
                        if (campaignData.getNetworks().getTwitter().isHasShared()) {
                            viewHolder.twitterSharedIcon.setVisibility(0);
                        } else {
                            viewHolder.twitterSharedIcon.setVisibility(8);
                        }
                    } else {
                        viewHolder.twitterLayout.setVisibility(8);
                    }
                    LinkedinShare linkedin = campaignData.getNetworks().getLinkedin();
                    // LinkedIn follows the same rule as Twitter, with its own row tag.
                    if (linkedin != null && !viewHolder.linkedinLayout.getTag().equals("25")) {
                        viewHolder.linkedinLayout.setVisibility(0);
                        if (campaignData.getNetworks().getLinkedin().isHasShared()) {
                            viewHolder.linkedinSharedIcon.setVisibility(0);
                        } else {
                            viewHolder.linkedinSharedIcon.setVisibility(8);
                        }
                    } else {
                        viewHolder.linkedinLayout.setVisibility(8);
                    }
                }
            }
            return;
        }
        ImageView placeholderImage = viewHolder.placeholderImage;
        // With no image (null or the "noImageUrlFound" marker) a placeholder is chosen by content
        // type: page, album and blog get their own drawable, event shows none, video shows only
        // the play button, and any other type gets the external drawable.
        if (carouselItem.getImage_() == null || carouselItem.getImage_().equalsIgnoreCase("noImageUrlFound")) {
            imageView2.setVisibility(8);
            placeholderImage.setVisibility(0);
            if ("page".equalsIgnoreCase(carouselItem.getContentType_())) {
                placeholderImage.setBackground(ListUtils.getDrawable(this.context, R.drawable.page_placeholder_content));
            } else if ("album".equalsIgnoreCase(carouselItem.getContentType_())) {
                placeholderImage.setBackground(ListUtils.getDrawable(this.context, R.drawable.album_placeholder_content));
            } else if ("event".equalsIgnoreCase(carouselItem.getContentType_())) {
                placeholderImage.setVisibility(8);
            } else if ("blog_post".equalsIgnoreCase(carouselItem.getContentType_()) || "BlogPost".equalsIgnoreCase(carouselItem.getContentType_())) {
                placeholderImage.setBackground(ListUtils.getDrawable(this.context, R.drawable.blog_placeholder_content));
            } else if ("video".equalsIgnoreCase(carouselItem.getContentType_())) {
                placeholderImage.setVisibility(8);
                imageView2.setVisibility(0);
            } else {
                placeholderImage.setVisibility(0);
                placeholderImage.setBackground(ListUtils.getDrawable(this.context, R.drawable.external_carousal));
            }
        } else {
            // External image URLs go through toSecureUrl, while content URLs are used as
            // given. Only external loads get a callback holding the placeholder view. Other item
            // types with an image load nothing.
            if ("external".equalsIgnoreCase(carouselItem.getType_())) {
                i0_2 i0 = this.picasso.d(AppUtils.toSecureUrl(carouselItem.getImage_()));
                i0.d = true;
                i0.a();
                i0.f(roundedImageView, new ImageLoadCallback(6, this, placeholderImage));
            } else if ("content".equalsIgnoreCase(carouselItem.getType_())) {
                i0_2 i02 = this.picasso.d(carouselItem.getImage_());
                i02.d = true;
                i02.a();
                i02.f(roundedImageView, null);
            }
        }
        // Runs after the image step, so for videos, and for albums flagged isVideo_, the
        // placeholder is hidden again and the play button shown even if the no-image branch set
        // them otherwise; the image is tinted with black_20 using SRC_ATOP.
        if ("video".equalsIgnoreCase(carouselItem.getContentType_())) {
            placeholderImage.setVisibility(8);
            imageView2.setVisibility(0);
            BaseApplication baseApplication = BaseApplication.instance;
            Object obj = androidx.core.app.f.a;
            roundedImageView.setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(baseApplication, R.color.black_20), PorterDuff.Mode.SRC_ATOP));
        } else if ("album".equalsIgnoreCase(carouselItem.getContentType_()) && carouselItem.isVideo_()) {
            placeholderImage.setVisibility(8);
            imageView2.setVisibility(0);
            BaseApplication baseApplication2 = BaseApplication.instance;
            Object obj2 = androidx.core.app.f.a;
            roundedImageView.setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(baseApplication2, R.color.black_20), PorterDuff.Mode.SRC_ATOP));
        }
        // The empty string is used to strip the www prefix from the host and as the text shown
        // when the host cannot be read.
        String str = "";
        if ("external".equalsIgnoreCase(carouselItem.getType_())) {
            try {
                viewHolder.linkLayout.setVisibility(0);
                textView.setText(new URL(carouselItem.getCampaignData().getUrl()).getHost().replace("WWW.", str).replace("www.", str));
            } catch (Exception e3) {
                e3.printStackTrace();
                Logger.logException(e3);
                textView.setText(str);
            }
        } else if ("content".equalsIgnoreCase(carouselItem.getType_())) {
            if ("blog_post".equalsIgnoreCase(carouselItem.getContentType_()) || "BlogPost".equalsIgnoreCase(carouselItem.getContentType_())) {
                viewHolder.siteLinkText.setVisibility(0);
                // The author line formats common_share_by with the author's name, and a clickable
                // span is laid over that name.
                String string = this.context.getString(R.string.common_share_by, new Object[]{carouselItem.getCampaignData().getAuthoredBy().getName()});
                SpannableString spannableString = new SpannableString(string);
                SharedPost sharedPost = ThemeColors.createPeopleShare(carouselItem.getCampaignData().getAuthoredBy().getUserId());
                ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(sharedPost, this, AppPreferences.getBrandColor(), 1);
                int indexOf = string.indexOf(carouselItem.getCampaignData().getAuthoredBy().getName());
                int indexOf2 = string.indexOf(carouselItem.getCampaignData().getAuthoredBy().getName());
                // The span covers the first occurrence of the name, from its index to index plus
                // length; a 4-character name found at index 10 gives the range 10 to 14.
                int length = carouselItem.getCampaignData().getAuthoredBy().getName().length() + indexOf2;
                ThemeColors.applySpanStyle(clickableLinkSpan, spannableString, indexOf, length, this.context.getResources().getColor(R.color.black_90), FontCache.getInstance(this.context).getTypeface("Roboto-Bold.ttf"));
                q_2.v(viewHolder.siteLinkText, spannableString);
            } else if ("event".equalsIgnoreCase(carouselItem.getContentType_())) {
                TextView textView2 = viewHolder.eventDayText;
                // An event with no image gets a brand-filled block with only the top corners
                // rounded by 4dp in place of the picture, plus the day and date texts.
                boolean equalsIgnoreCase = carouselItem.getImage_() == null || carouselItem.getImage_().equalsIgnoreCase("noImageUrlFound");
                TextView textView3 = viewHolder.eventDateText;
                if (equalsIgnoreCase) {
                    placeholderImage.setVisibility(8);
                    int o2 = AppUtils.dipToPx(4.0f);
                    GradientDrawable d2 = Utils.newGradientDrawable(0);
                    d2.setStroke(AppUtils.dipToPx(1.0f), AppPreferences.getBrandColor());
                    float f = (float) o2;
                    d2.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
                    d2.setShape(0);
                    d2.setColor(AppPreferences.getBrandColor());
                    roundedImageView.setBackground(d2);
                    view2.setVisibility(0);
                    if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && carouselItem.getCampaignData().getStandardizedEvent() != null) {
                        // The weekday text is built from the standardized start date and the first
                        // four characters of startsAt.
                        textView2.setText(AppUtils.formatWeekdayName(carouselItem.getCampaignData().getStandardizedEvent().getStartDate(), carouselItem.getCampaignData().getStartsAt().substring(0, 4)));
                        textView3.setText(AppUtils.formatMonthDay(carouselItem.getCampaignData().getStandardizedEvent().getStartDate()));
                    }
                }
                // When a timezone name is present the time-date row is hidden, and the month-date
                // text goes into siteLinkText; day and date are set again here, with startsAt
                // checked to have at least four characters first.
                if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getTimezoneName())) {
                    viewHolder.eventTimeDateLayout.setVisibility(8);
                    if (carouselItem.getCampaignData().getStandardizedEvent() != null && AppUtils.isNonEmpty(carouselItem.getCampaignData().getStandardizedEvent().getMonthDate())) {
                        viewHolder.siteLinkText.setVisibility(0);
                        viewHolder.siteLinkText.setText(carouselItem.getCampaignData().getStandardizedEvent().getMonthDate());
                        if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && carouselItem.getCampaignData().getStartsAt().length() >= 4) {
                            textView2.setText(AppUtils.formatWeekdayName(carouselItem.getCampaignData().getStandardizedEvent().getStartDate(), carouselItem.getCampaignData().getStartsAt().substring(0, 4)));
                        }
                        textView3.setText(AppUtils.formatMonthDay(carouselItem.getCampaignData().getStandardizedEvent().getStartDate()));
                    }
                } else {
                    // Without a timezone name the time-date row shows one of four formats.
                    // Multi-day all-day gives a start-to-end date range and the all-day label;
                    // all-day gives one date and the label; multi-day gives date and time ranges;
                    // any other event gives one date and a time range. If a needed timestamp is
                    // empty, the texts are left unchanged.
                    viewHolder.eventTimeDateLayout.setVisibility(0);
                    if (carouselItem.getCampaignData().getIsMultiDay() && carouselItem.getCampaignData().getIsAllDay()) {
                        if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && AppUtils.isNonEmpty(carouselItem.getCampaignData().getEndsAt())) {
                            viewHolder.eventFromToDateText.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getEndsAt())));
                            viewHolder.eventFromToTimeText.setText(this.context.getResources().getString(R.string.event_all_day));
                        }
                    } else if (carouselItem.getCampaignData().getIsAllDay()) {
                        if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt())) {
                            viewHolder.eventFromToDateText.setText(AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getStartsAt()));
                            viewHolder.eventFromToTimeText.setText(this.context.getResources().getString(R.string.event_all_day));
                        }
                    } else if (carouselItem.getCampaignData().getIsMultiDay()) {
                        if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && AppUtils.isNonEmpty(carouselItem.getCampaignData().getEndsAt())) {
                            viewHolder.eventFromToDateText.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getEndsAt())));
                            viewHolder.eventFromToTimeText.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getEndsAt())));
                        }
                    } else if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && AppUtils.isNonEmpty(carouselItem.getCampaignData().getEndsAt())) {
                        viewHolder.eventFromToDateText.setText(AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getStartsAt()));
                        viewHolder.eventFromToTimeText.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getEndsAt())));
                    }
                }
            } else {
                viewHolder.siteLinkText.setVisibility(0);
                // Other content types show feed_shared_content, formatted with the site name and
                // the short creation date; the private flag is read before formatting.
                SpannableString spannableString2 = new SpannableString(carouselItem.getCampaignData().getSite().getIsPrivate() ? this.context.getResources().getString(R.string.feed_shared_content, new Object[]{carouselItem.getCampaignData().getSite().getName(), AppUtils.formatDateShort(carouselItem.getCampaignData().getCreatedAt())}) : this.context.getResources().getString(R.string.feed_shared_content, new Object[]{carouselItem.getCampaignData().getSite().getName(), AppUtils.formatDateShort(carouselItem.getCampaignData().getCreatedAt())}));
                // The span target is a site share built from the site's name and id, and it covers
                // the first occurrence of the site name in the text.
                SharedPost sharedPost3 = ThemeColors.createSiteShare(carouselItem.getCampaignData().getSite().getName(), carouselItem.getCampaignData().getSite().getId());
                ClickableLinkSpan clickableLinkSpan2 = new ClickableLinkSpan(sharedPost3, this, AppPreferences.getBrandColor(), 1);
                int indexOf3 = spannableString2.toString().indexOf(carouselItem.getCampaignData().getSite().getName());
                int indexOf4 = spannableString2.toString().indexOf(carouselItem.getCampaignData().getSite().getName());
                int length2 = carouselItem.getCampaignData().getSite().getName().length() + indexOf4;
                ThemeColors.applySpanStyle(clickableLinkSpan2, spannableString2, indexOf3, length2, this.context.getResources().getColor(R.color.black_90), FontCache.getInstance(this.context).getTypeface("Roboto-Bold.ttf"));
                q_2.v(viewHolder.siteLinkText, spannableString2);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder m(RecyclerView recyclerView, int i3) {
        // View types map to layouts: 0 to sf_showcase_item_50, 1 to sf_showcase_item_25, 2 to
        // sf_showcase_item_50_2, and any other value, such as the -1 from c, to the progress-bar
        // row.
        if (i3 != 0) {
            if (i3 == 1) {
                return new EventViewHolder(this, q_2.b(recyclerView, R.layout.sf_showcase_item_25, recyclerView, false));
            }
            if (i3 == 2) {
                return new EventViewHolder(this, q_2.b(recyclerView, R.layout.sf_showcase_item_50_2, recyclerView, false));
            }
            return new ProgressViewHolder(q_2.b(recyclerView, R.layout.sf_item_progress_bar, recyclerView, false));
        }
        return new EventViewHolder(this, q_2.b(recyclerView, R.layout.sf_showcase_item_50, recyclerView, false));
    }

    @Override
    public final void onSharedPostClick(SharedPost sharedPost) {
        // A switch on a null kind throws NullPointerException. Kinds other than people, post and
        // site are ignored.
        String str = sharedPost.kind;
        // Activities start from the adapter's context, so every branch opens its screen from
        // whatever context the adapter was created with.
        Context context = this.context;
        switch (str) {
            case "people":
                String str2 = sharedPost.peopleId;
                // Clicking the current user's own id opens the self profile with no peopleId
                // extra. A null peopleId opens nothing.
                if (str2 != null && str2.equalsIgnoreCase(AppPreferences.getSfUserId())) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                    return;
                }
                if (str2 != null) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("peopleId", str2).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"));
                }
                return;
            case "post":
                // Shared posts open the feed screen for their feedId.
                context.startActivity(new Intent(context, FeedBaseActivity.class).putExtra("contentType", "ContentFeedItem_sharedpost").putExtra("feedId", sharedPost.feedId));
                return;
            case "site":
                String str5 = sharedPost.siteId;
                // The site id is checked with isSalesforceFeedId: a match opens the site screen
                // with chatterGroupId and landTo "0", and anything else opens it with siteId, an
                // empty category and both request and featured flags false.
                boolean isChatterGroup = AppUtils.isSalesforceFeedId(str5);
                String str6 = sharedPost.title;
                if (isChatterGroup) {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("chatterGroupId", str5).putExtra("title", str6).putExtra("site_source", "home_dashbaord").putExtra("landTo", "0"));
                    return;
                }
                context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("siteId", str5).putExtra("title", str6).putExtra("categoryName", "").putExtra("siteId", str5).putExtra("site_source", "home_dashbaord").putExtra("isAccessRequested", false).putExtra("isFeatured", false));
                return;
            default:
                return;
        }
    }

    /**
     * Draws the campaign fallback for an image view: a brand-filled background with only the top
     * corners rounded by 4dp, and the placeholder made visible. The item's
     * getListOfItem().getItem() chain is followed without null checks.
     */
    public final void bind(CarouselItem carouselItem, RoundedImageView view, ImageView placeholder) {
        int o = AppUtils.dipToPx(4.0f);
        GradientDrawable drawable = Utils.newGradientDrawable(0);
        float f = (float) o;
        drawable.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
        drawable.setShape(0);
        drawable.setColor(AppPreferences.getBrandColor());
        view.setBackground(drawable);
        placeholder.setVisibility(0);
        ExternalLink oembed = carouselItem.getListOfItem().getItem().getOembed();
        Context context = this.context;
        // With an oEmbed link the fill turns systemgrey6 and the album placeholder is shown;
        // without one, the socialcampaign_big icon tinted stickwhite sits on the brand fill.
        if (oembed != null) {
            drawable.setColor(context.getColor(R.color.systemgrey6));
            view.setBackground(drawable);
            placeholder.setBackground(ListUtils.getDrawable(context, R.drawable.album_placeholder_content));
        } else {
            Drawable campaignIcon = ListUtils.getDrawable(context, R.drawable.socialcampaign_big);
            campaignIcon.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP);
            placeholder.setBackground(campaignIcon);
        }
    }
}
