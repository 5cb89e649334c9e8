/*
 * Binds a list of carousel items to cards in a RecyclerView and turns taps on links inside those
 * cards into screen launches. Each item is drawn one of two ways, chosen by whether its type is
 * "campaign". Campaign cards get an overlay, an outlined action button, a media background and a
 * shared mark for each social network. All other items get an image or a type placeholder, a host
 * row for external links, and either a byline or an event date block. Bylines carry clickable
 * spans that take the adapter itself as their click target, and onSharedPostClick maps the tapped
 * person, post or site to an activity.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.awards.UiUtils;
import app.tasks.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ImageLoadListener;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ImageRequestListener;
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView;
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan;

import campaign.Campaign;
import posts.SharedPost;
import ui.album.actions.ClickableLinkSpan;
import styling.ThemeColors;
import fonts.TypefaceCache;
import logging.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import resources.ListUtils;

/**
 * The adapter and its list are raw types, so each element is cast to CarouselItem when bound and
 * each holder to CarouselViewHolder; any other element or holder type fails at that cast.
 */
public final class CarouselAdapter extends RecyclerView.Adapter implements SharedPostSpan.SharedSpanClickInterface {
    /**
     * Used for Glide requests, for string, color and drawable lookups, and as the launcher in
     * onSharedPostClick.
     */
    public final Context context;
    /**
     * Holds the caller's list reference as passed, not a copy. It may be null, which getItemCount
     * reports as zero cards.
     */
    public final List items;
    public final String source;

    /**
     * Arguments arrive as source label, item list and context, which is a different order from the
     * field declarations.
     */
    public CarouselAdapter(String str, ArrayList arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
        this.source = str;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list counts as empty, so no position is ever bound and the unchecked list.get in
        // onBindViewHolder is not reached.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Paints the campaign image area as a rounded tile behind whatever image Glide later loads,
     * and picks the small media icon shown on top of it.
     */
    public final void setMediaBackground(CarouselItem carouselItem, AspectRatioImageView aspectRatioImageView, ImageView imageView) {
        // Gives a 4 dp corner radius and a 1 dp stroke. With the brand color as both stroke and
        // fill, the tile is one solid brand-colored shape.
        int dpToPixels = AppUtils.dpToPixels(4.0f);
        GradientDrawable createGradientDrawable = Utils.createGradientDrawable(0);
        createGradientDrawable.setStroke(AppUtils.dpToPixels(1.0f), AppPreferences.getBrandColor());
        float radius = dpToPixels;
        // setCornerRadii takes x and y radii for top-left, top-right, bottom-right and
        // bottom-left, in that order, so eight equal values round all four corners.
        createGradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // Shape 0 is GradientDrawable.RECTANGLE, which is the shape the corner radii apply to.
        createGradientDrawable.setShape(0);
        createGradientDrawable.setColor(AppPreferences.getBrandColor());
        aspectRatioImageView.setBackground(createGradientDrawable);
        imageView.setVisibility(View.VISIBLE);
        Context context = this.context;
        // Items with a nested oembed get a grey fill and the album placeholder icon instead. The
        // same drawable is set again after its color changes. This chain needs getListOfItem() and
        // getItem() to be non-null.
        if (carouselItem.getListOfItem().getItem().getOembed() != null) {
            createGradientDrawable.setColor(context.getColor(R.color.systemgrey6));
            aspectRatioImageView.setBackground(createGradientDrawable);
            imageView.setBackground(ListUtils.getDrawable(context, R.drawable.album_placeholder_content));
            return;
        }
        // Otherwise the campaign icon is tinted with the stickwhite color over the brand fill.
        // getDrawable can return null, so the tint is guarded and the icon background may end up
        // null.
        Drawable drawable = ListUtils.getDrawable(context, R.drawable.socialcampaign_big);
        if (drawable != null) {
            drawable.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP);
        }
        imageView.setBackground(drawable);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Many branches below only turn views on, or set a filter, host text or margin, and never
        // undo it. Keeping each holder out of the recycle pool stops a card from inheriting
        // another item's leftovers.
        holder.setIsRecyclable(false);
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
        List list = this.items;
        // The position always lies in 0 to getItemCount()-1, so the list is non-null and non-empty
        // here.
        CarouselItem carouselItem = (CarouselItem) list.get(position);
        // Campaign data is used without a null check right below, so every item must carry it
        // whatever its type.
        Campaign campaignData = carouselItem.getCampaignData();
        String title_ = carouselItem.getTitle_();
        TextView titleView = carouselViewHolder.titleView;
        titleView.setText(title_);
        // The excerpt falls back to the oembed description. The view is hidden only when neither
        // is non-empty. For example, an empty excerpt with the description "Q3 plan" shows "Q3
        // plan".
        boolean isNonEmpty = AppUtils.isNonEmpty(campaignData.getExcerpt());
        TextView excerptView = carouselViewHolder.excerptView;
        if (isNonEmpty) {
            excerptView.setVisibility(View.VISIBLE);
            excerptView.setText(campaignData.getExcerpt());
        } else if (campaignData.getOembed() == null || !AppUtils.isNonEmpty(campaignData.getOembed().getDescription())) {
            excerptView.setVisibility(View.GONE);
        } else {
            excerptView.setText(campaignData.getOembed().getDescription());
        }
        // Type "campaign", in any letter case, takes the final else branch. Every other type takes
        // the branch just below.
        boolean equalsIgnoreCase = "campaign".equalsIgnoreCase(carouselItem.getType_());
        Context context = this.context;
        View overlayView = carouselViewHolder.overlayView;
        final AspectRatioImageView imageView = carouselViewHolder.imageView;
        if (!equalsIgnoreCase) {
            overlayView.setVisibility(View.GONE);
            TextView sharedByView = carouselViewHolder.sharedByView;
            // The literal "noImageUrlFound" counts as no image, the same as null.
            if (carouselItem.getImage_() != null && !carouselItem.getImage_().equalsIgnoreCase("noImageUrlFound")) {
                // External items get the host row, then Glide loads the secured URL,
                // center-cropped, with an ImageLoadListener tied to this holder. Other
                // non-campaign items load through buildGlideUrl, without the fade animation.
                if ("external".equalsIgnoreCase(carouselItem.getType_())) {
                    try {
                        carouselViewHolder.hostRow.setVisibility(View.VISIBLE);
                        carouselViewHolder.hostView.setText(new URL(carouselItem.getCampaignData().getUrl()).getHost().replace("WWW.", "").replace("www.", ""));
                        carouselViewHolder.hostView.setTag(carouselItem.getCampaignData().getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logException(e);
                        carouselViewHolder.hostView.setText("");
                        carouselViewHolder.hostView.setTag("");
                    }
                    ((RequestBuilder) Glide.with(context).load(AppUtils.toSecureUrl(carouselItem.getImage_())).centerCrop()).listener(new ImageLoadListener(2, this, carouselViewHolder)).into(imageView);
                } else if ("campaign".equalsIgnoreCase(carouselItem.getType_())) {
                    ((RequestBuilder) Glide.with(context).load(AppUtils.toSecureUrl(carouselItem.getImage_())).centerCrop()).into(imageView);
                } else {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(app.util4.AppUtils.buildGlideUrl(carouselItem.getImage_())).centerCrop()).dontAnimate()).into(imageView);
                }
            } else {
                // With no image, the type icon shows what kind of content the card holds. The play
                // icon starts hidden and is shown only for video.
                carouselViewHolder.playIcon.setVisibility(View.GONE);
                AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, context);
                AppUtils.tintResourceDrawable(R.drawable.page_placeholder_content, context);
                AppUtils.tintResourceDrawable(R.drawable.blog_placeholder_content, context);
                AppUtils.tintBlackDrawable(R.drawable.url_placeholder, context);
                // The type icon is chosen by content type, in any letter case. Page, album and
                // blog post (as "blog_post" or "BlogPost") get their placeholders, event and video
                // hide it, and any other type shows the external icon.
                if ("page".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carouselViewHolder.typeIcon.setBackground(ListUtils.getDrawable(context, R.drawable.page_placeholder_content));
                } else if ("album".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carouselViewHolder.typeIcon.setBackground(ListUtils.getDrawable(context, R.drawable.album_placeholder_content));
                } else if ("event".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carouselViewHolder.typeIcon.setVisibility(View.GONE);
                } else if ("blog_post".equalsIgnoreCase(carouselItem.getContentType_()) || "BlogPost".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carouselViewHolder.typeIcon.setBackground(ListUtils.getDrawable(context, R.drawable.blog_placeholder_content));
                } else if ("video".equalsIgnoreCase(carouselItem.getContentType_())) {
                    carouselViewHolder.typeIcon.setVisibility(View.GONE);
                    carouselViewHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    carouselViewHolder.typeIcon.setVisibility(View.VISIBLE);
                    carouselViewHolder.typeIcon.setBackground(ListUtils.getDrawable(context, R.drawable.external_carousal));
                }
            }
            // Runs whether or not an image exists. Videos, and albums flagged as video, swap the
            // type icon for the play icon and darken the image with the black_20 color drawn
            // SRC_ATOP over it.
            if ("video".equalsIgnoreCase(carouselItem.getContentType_())) {
                carouselViewHolder.typeIcon.setVisibility(View.GONE);
                carouselViewHolder.playIcon.setVisibility(View.VISIBLE);
                imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(BaseApplication.instance, R.color.black_20), PorterDuff.Mode.SRC_ATOP));
            } else if ("album".equalsIgnoreCase(carouselItem.getContentType_()) && carouselItem.isVideo_()) {
                carouselViewHolder.typeIcon.setVisibility(View.GONE);
                carouselViewHolder.playIcon.setVisibility(View.VISIBLE);
                imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(BaseApplication.instance, R.color.black_20), PorterDuff.Mode.SRC_ATOP));
            }
            // Runs for external items with or without an image. The earlier host setup ran only
            // when an image was present.
            if ("external".equalsIgnoreCase(carouselItem.getType_())) {
                try {
                    carouselViewHolder.hostRow.setVisibility(View.VISIBLE);
                    carouselViewHolder.hostView.setText(new URL(carouselItem.getCampaignData().getUrl()).getHost().replace("WWW.", "").replace("www.", ""));
                    carouselViewHolder.hostView.setTag(carouselItem.getCampaignData().getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logException(e);
                    carouselViewHolder.hostView.setText("");
                    carouselViewHolder.hostView.setTag("");
                }
                // External cards never show the byline.
                sharedByView.setVisibility(View.GONE);
            } else if ("content".equalsIgnoreCase(carouselItem.getType_())) {
                // Blog posts show a "shared by" line whose author name is a tappable span. The
                // author and the author's name are used without null checks.
                if ("blog_post".equalsIgnoreCase(carouselItem.getContentType_()) || "BlogPost".equalsIgnoreCase(carouselItem.getContentType_())) {
                    sharedByView.setVisibility(View.VISIBLE);
                    String string = context.getString(R.string.common_share_by, new Object[]{carouselItem.getCampaignData().getAuthoredBy().getName()});
                    SpannableString spannableString = new SpannableString(string);
                    SharedPost createPeopleShare = ThemeColors.createPeopleShare(carouselItem.getCampaignData().getAuthoredBy().getUserId());
                    ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(createPeopleShare, this, AppPreferences.getBrandColor(), 1);
                    // The span covers the first place the name appears in the formatted text. For
                    // example, the name "Ann Lee" at index 3 gives the range 3 to 10.
                    int indexOf = string.indexOf(carouselItem.getCampaignData().getAuthoredBy().getName());
                    ThemeColors.applySpanStyle(clickableLinkSpan, spannableString, indexOf, indexOf + carouselItem.getCampaignData().getAuthoredBy().getName().length(), context.getResources().getColor(R.color.black_90), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                    q_2.v(sharedByView, spannableString);
                } else if ("event".equalsIgnoreCase(carouselItem.getContentType_())) {
                    // An event without an image replaces it with a brand-colored date block.
                    if (carouselItem.getImage_() == null || carouselItem.getImage_().equalsIgnoreCase("noImageUrlFound")) {
                        carouselViewHolder.typeIcon.setVisibility(View.GONE);
                        int dpToPixels = AppUtils.dpToPixels(4.0f);
                        GradientDrawable createGradientDrawable = Utils.createGradientDrawable(0);
                        createGradientDrawable.setStroke(AppUtils.dpToPixels(1.0f), AppPreferences.getBrandColor());
                        float radius = dpToPixels;
                        // Only the top-left and bottom-left pairs are non-zero, so the block is
                        // rounded on its left side alone.
                        createGradientDrawable.setCornerRadii(new float[]{radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius});
                        createGradientDrawable.setShape(0);
                        createGradientDrawable.setColor(AppPreferences.getBrandColor());
                        imageView.setBackground(createGradientDrawable);
                        carouselViewHolder.eventDetails.setVisibility(View.VISIBLE);
                        // The first four characters of startsAt are passed as a second argument,
                        // so a non-empty startsAt must still be at least four characters long.
                        if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt())) {
                            carouselViewHolder.weekdayView.setText(AppUtils.formatWeekdayName(carouselItem.getCampaignData().getStartsAt(), carouselItem.getCampaignData().getStartsAt().substring(0, 4)));
                            if (carouselItem.getCampaignData().getStandardizedEvent() != null) {
                                carouselViewHolder.dayView.setText(AppUtils.formatMonthDay(carouselItem.getCampaignData().getStandardizedEvent().getStartDate()));
                            }
                        }
                    }
                    // When a timezone name is present, the timezone line is hidden. If the
                    // standardized event has a month date, that date is shown in the byline and
                    // the weekday and day come from the standardized start date. If not, the
                    // byline visibility is left as it was.
                    if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getTimezoneName())) {
                        carouselViewHolder.timezoneView.setVisibility(View.GONE);
                        if (carouselItem.getCampaignData().getStandardizedEvent() != null && AppUtils.isNonEmpty(carouselItem.getCampaignData().getStandardizedEvent().getMonthDate())) {
                            sharedByView.setVisibility(View.VISIBLE);
                            sharedByView.setText(carouselItem.getCampaignData().getStandardizedEvent().getMonthDate());
                            if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt())) {
                                carouselViewHolder.weekdayView.setText(AppUtils.formatWeekdayName(carouselItem.getCampaignData().getStandardizedEvent().getStartDate(), carouselItem.getCampaignData().getStartsAt().substring(0, 4)));
                                carouselViewHolder.dayView.setText(AppUtils.formatMonthDay(carouselItem.getCampaignData().getStandardizedEvent().getStartDate()));
                            }
                        }
                    } else {
                        // Without a timezone name, the date and time lines follow four cases:
                        // multi-day all-day, single-day all-day, multi-day timed, and single-day
                        // timed. Each case writes only when the timestamps it needs are non-empty.
                        carouselViewHolder.timezoneView.setVisibility(View.VISIBLE);
                        // A multi-day all-day event shows the start month-day joined by a dash to
                        // the full end date, and uses the all-day string in place of a time range.
                        if (carouselItem.getCampaignData().getIsMultiDay() && carouselItem.getCampaignData().getIsAllDay()) {
                            if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && AppUtils.isNonEmpty(carouselItem.getCampaignData().getEndsAt())) {
                                carouselViewHolder.dateView.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getEndsAt())));
                                carouselViewHolder.timeView.setText(context.getResources().getString(R.string.event_all_day));
                            }
                        } else if (carouselItem.getCampaignData().getIsAllDay()) {
                            if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt())) {
                                carouselViewHolder.dateView.setText(AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getStartsAt()));
                                carouselViewHolder.timeView.setText(context.getResources().getString(R.string.event_all_day));
                            }
                        } else if (carouselItem.getCampaignData().getIsMultiDay()) {
                            if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && AppUtils.isNonEmpty(carouselItem.getCampaignData().getEndsAt())) {
                                carouselViewHolder.dateView.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getEndsAt())));
                                carouselViewHolder.timeView.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getEndsAt())));
                            }
                        } else if (AppUtils.isNonEmpty(carouselItem.getCampaignData().getStartsAt()) && AppUtils.isNonEmpty(carouselItem.getCampaignData().getEndsAt())) {
                            carouselViewHolder.dateView.setText(AppUtils.formatDateMonthYearLocal(carouselItem.getCampaignData().getStartsAt()));
                            carouselViewHolder.timeView.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getStartsAt()), AppUtils.formatTimeAmPmLocal(carouselItem.getCampaignData().getEndsAt())));
                        }
                        // In this timezone-less path the date lines carry the event timing, so the
                        // byline is hidden.
                        sharedByView.setVisibility(View.GONE);
                    }
                } else {
                    // Other content types show the site name and the short creation date, with the
                    // site name as a tappable span that opens the site.
                    sharedByView.setVisibility(View.VISIBLE);
                    String siteText = context.getResources().getString(R.string.feed_shared_content, new Object[]{carouselItem.getCampaignData().getSite().getName(), AppUtils.formatDateShort(carouselItem.getCampaignData().getCreatedAt())});
                    SpannableString siteSpannable = new SpannableString(siteText);
                    SharedPost createSiteShare = ThemeColors.createSiteShare(carouselItem.getCampaignData().getSite().getName(), carouselItem.getCampaignData().getSite().getId());
                    ClickableLinkSpan siteLinkSpan = new ClickableLinkSpan(createSiteShare, this, AppPreferences.getBrandColor(), 1);
                    // Both indexes come from the same indexOf call, so they are equal. A site "HR"
                    // found at index 10 gives a span from 10 to 12.
                    int siteStart = siteText.indexOf(carouselItem.getCampaignData().getSite().getName());
                    int siteIndex = siteText.indexOf(carouselItem.getCampaignData().getSite().getName());
                    ThemeColors.applySpanStyle(siteLinkSpan, siteSpannable, siteStart, carouselItem.getCampaignData().getSite().getName().length() + siteIndex, context.getResources().getColor(R.color.black_90), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                    q_2.v(sharedByView, siteSpannable);
                }
            }
        } else {
            // Campaign cards show the overlay instead of the host row and byline.
            overlayView.setVisibility(View.VISIBLE);
            // Both branches of each check set four lines, so title and excerpt are each capped at
            // four lines whatever the other holds.
            if (AppUtils.isNonEmpty(excerptView.getText().toString())) {
                titleView.setMaxLines(4);
            } else {
                titleView.setMaxLines(4);
            }
            if (AppUtils.isNonEmpty(titleView.getText().toString())) {
                excerptView.setMaxLines(4);
            } else {
                excerptView.setMaxLines(4);
            }
            carouselViewHolder.actionButton.setOnClickListener(new androidx.appcompat.widget.c_2(20, this, campaignData));
            TextView actionButton = carouselViewHolder.actionButton;
            // Gradient type 0 is linear and shape 0 is a rectangle. The button only gets a 1 dp
            // brand-colored outline with 4 dp corners, and no fill color is set.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setGradientType(0);
            int dpToPixels2 = AppUtils.dpToPixels(4.0f);
            gradientDrawable.setStroke(AppUtils.dpToPixels(1.0f), AppPreferences.getBrandColor());
            float radius = dpToPixels2;
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            gradientDrawable.setShape(0);
            actionButton.setBackground(gradientDrawable);
            carouselViewHolder.actionButton.setTextColor(AppPreferences.getBrandColor());
            // One tinted drawable instance is set as the background of all three network check
            // icons.
            Drawable drawable = ListUtils.getDrawable(context, R.drawable.check_social);
            if (drawable != null) {
                drawable.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
            }
            carouselViewHolder.twitterIcon.setBackground(drawable);
            carouselViewHolder.facebookIcon.setBackground(drawable);
            carouselViewHolder.linkedinIcon.setBackground(drawable);
            // setMediaBackground runs in both branches. When a usable image URL exists, Glide then
            // loads it over that background with an ImageRequestListener holding the item and
            // holder.
            if (AppUtils.isNonEmpty(carouselItem.getImage_()) && !"https://intranet.example".equals(carouselItem.getImage_())) {
                setMediaBackground(carouselItem, imageView, carouselViewHolder.mediaIcon);
                ((RequestBuilder) Glide.with(context).load(AppUtils.toSecureUrl(carouselItem.getImage_())).centerCrop()).listener(new ImageRequestListener(this, carouselItem, carouselViewHolder, 3)).into(imageView);
            } else {
                setMediaBackground(carouselItem, imageView, carouselViewHolder.mediaIcon);
            }
            // Each social network's row is shown only when the campaign lists that network, and
            // its check mark only when it has already been shared there. With no networks object
            // at all, the rows keep their layout default.
            if (campaignData.getNetworks() != null) {
                if (campaignData.getNetworks().getFacebook() != null) {
                    carouselViewHolder.facebookContainer.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getFacebook().isHasShared()) {
                        carouselViewHolder.facebookIcon.setVisibility(View.VISIBLE);
                    } else {
                        carouselViewHolder.facebookIcon.setVisibility(View.GONE);
                    }
                } else {
                    carouselViewHolder.facebookContainer.setVisibility(View.GONE);
                }
                if (campaignData.getNetworks().getTwitter() != null) {
                    carouselViewHolder.twitterContainer.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getTwitter().isHasShared()) {
                        carouselViewHolder.twitterIcon.setVisibility(View.VISIBLE);
                    } else {
                        carouselViewHolder.twitterIcon.setVisibility(View.GONE);
                    }
                } else {
                    carouselViewHolder.twitterContainer.setVisibility(View.GONE);
                }
                if (campaignData.getNetworks().getLinkedin() != null) {
                    carouselViewHolder.linkedinContainer.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getLinkedin().isHasShared()) {
                        carouselViewHolder.linkedinIcon.setVisibility(View.VISIBLE);
                    } else {
                        carouselViewHolder.linkedinIcon.setVisibility(View.GONE);
                    }
                } else {
                    carouselViewHolder.linkedinContainer.setVisibility(View.GONE);
                }
            }
        }
        // Set after both branches, so every card gets a tap handler built from its own item.
        carouselViewHolder.cardView.setOnClickListener(new androidx.appcompat.widget.c_2(19, this, carouselItem));
        // The last card (or a single card) gets side margins on both ends
        if (list.size() > 1 && position == list.size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) carouselViewHolder.divider.getLayoutParams();
            layoutParams.setMargins(AppUtils.dipToPx(20.0f), 0, AppUtils.dipToPx(20.0f), 0);
            carouselViewHolder.divider.setLayoutParams(layoutParams);
        } else if (list.size() == 1) {
            RecyclerView.LayoutParams singleLayoutParams = (RecyclerView.LayoutParams) carouselViewHolder.divider.getLayoutParams();
            singleLayoutParams.setMargins(AppUtils.dipToPx(20.0f), 0, AppUtils.dipToPx(20.0f), 0);
            carouselViewHolder.divider.setLayoutParams(singleLayoutParams);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarouselViewHolder(this, q_2.b(parent, R.layout.sf_carousal_standard_tab, parent, false));
    }

    @Override
    public final void onSharedPostClick(SharedPost sharedPost) {
        // The span's kind string is mapped to a case number: people is 0, post is 1, site is 2.
        // Any other kind stays at -1 and does nothing.
        int target = -1;
        String kind = sharedPost.kind;
        // A switch on a string throws NullPointerException when the string is null, so the kind
        // must be set.
        switch (kind) {
            case "people":
                target = 0;
                break;
            case "post":
                target = 1;
                break;
            case "site":
                target = 2;
                break;
            default:
                break;
        }
        Context context = this.context;
        switch (target) {
            case 0:
                String personId = sharedPost.peopleId;
                // A person id equal to the signed-in user's id, ignoring case, opens the self
                // profile without an id extra. Any other non-null id opens that person's profile,
                // and a null id does nothing.
                if (personId == null || !personId.equalsIgnoreCase(AppPreferences.getSfUserId())) {
                    if (personId != null) {
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("peopleId", personId).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"));
                        return;
                    }
                    return;
                } else {
                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                    return;
                }
            case 1:
                // A shared post opens the feed screen for its feedId.
                context.startActivity(new Intent(context, FeedBaseActivity.class).putExtra("contentType", "ContentFeedItem_sharedpost").putExtra("feedId", sharedPost.feedId));
                return;
            case 2:
                String siteId = sharedPost.siteId;
                String title = sharedPost.title;
                // The siteId decides which extras the site screen gets. When
                // AppUtils.isSalesforceFeedId rejects the id, it is passed as "siteId" along with
                // the access and featured flags. When the method accepts it, the id is passed as
                // "chatterGroupId" with landTo "0".
                if (!AppUtils.isSalesforceFeedId(siteId)) {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("siteId", siteId).putExtra("title", title).putExtra("categoryName", "").putExtra("siteId", siteId).putExtra("isAccessRequested", false).putExtra("site_source", "home_dashbaord").putExtra("isFeatured", false));
                    return;
                }
                context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("chatterGroupId", siteId).putExtra("title", title).putExtra("site_source", "home_dashbaord").putExtra("landTo", "0"));
                return;
            default:
                return;
        }
    }
}
