/*
 * Binds a list of content items (events, albums, pages and blog posts) into a RecyclerView, and
 * shows a progress-bar row for any entry that is null or has no type. getItemViewType picks 0 or
 * 1, onCreateViewHolder builds a ContentViewHolder or a ProgressViewHolder from that, and
 * onBindViewHolder fills the holder according to the item's type string. Each image load gets an
 * ImageLoadCallback, which puts back the type's placeholder if the load fails. The context field
 * is shared state: each new ContentViewHolder overwrites it, and both the bind code and the
 * callbacks read it for strings, colors and tinting.
 */
package content.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ProgressViewHolder;

import app.awards.UiUtils;
import app.calendar.model.EventStandardViewModel;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.image.ImageRequest;
import app.tasks.Utils;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import app.feed3.AppComponentBuilder;

import injection.AppComponents;

import app.bootstrap.AppHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import app.content.ContentItem;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by the component's inject call in the constructor, not by the caller.
     */
    @Inject
    public RestAPIInterface restApi;

    /**
     * Not final: each ContentViewHolder constructor replaces it with its item view's context, so
     * once rows exist it holds the latest item view's context, which ImageLoadCallback also reads.
     */
    public Context context;
    /**
     * Raw list that is kept by reference, not copied. Every entry is cast to ContentItem, and an
     * entry of another type makes the cast in getItemViewType throw, which yields view type -1.
     */
    public final List items;
    /**
     * Receives loadEventDateTime requests for event rows that have a timezone name but lack a
     * standardized event or its ahead/behind string.
     */
    public final EventStandardViewModel timezoneListener;

    public final boolean isEnabled;

    /**
     * The component is built and restApi injected before any argument is stored; the list is kept
     * by reference, so later changes to the caller's list show up here.
     */
    public ContentAdapter(EventStandardViewModel eventViewModel, List items, FragmentActivity _context, boolean isEnabled) {
        new ArrayList<>();
        AppComponentBuilder componentBuilder = AppComponents.builder();
        componentBuilder.retrofitModule = new retrofit2.a_2();
        componentBuilder.build().inject(this);


        this.timezoneListener = eventViewModel;
        this.items = items;
        this.isEnabled = isEnabled;
        this.context = _context;
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 0 for a content row, and 1 for a null entry or one whose type is null. Any
        // exception, such as a non-ContentItem entry or a position past the end, is logged and
        // gives -1; onCreateViewHolder turns -1 into a progress holder, and onBindViewHolder
        // leaves it unbound.
        try {
            if (items != null && items.size() > 0 && items.get(position) != null && ((ContentItem) items.get(position)).getType() != null)
                return 0;
            else return 1;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the view type the holder was created with, so type -1 matches neither case
        // and is not bound at all.
        switch (holder.getItemViewType()) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                ContentItem currentSnap = (ContentItem) items.get(position);

                // A null item, title or type stops the bind here, leaving whatever the holder
                // showed before.
                if (currentSnap == null || currentSnap.getTitle() == null || currentSnap.getType() == null)
                    return;

                // Tablet-only setup: the event date/time block starts hidden and the excerpt shows
                // only when it is non-empty; the event branch with no timezone name reverses both.
                // On phones this method never touches these views.
                if (AppUtils.isTablet()) {

                    contentViewHolder.eventTimeDateLayout.setVisibility(View.GONE);

                    if (AppUtils.isNonEmpty(currentSnap.getExcerpt())) {

                        contentViewHolder.descriptionText.setVisibility(View.VISIBLE);
                        contentViewHolder.descriptionText.setText(currentSnap.getExcerpt());


                    } else {

                        contentViewHolder.descriptionText.setVisibility(View.GONE);
                    }


                }


                // Type matching ignores case. A type outside the four handled ones gets no label,
                // image or date setup, only the title, must-read and background steps at the end.
                if (currentSnap.getType().equalsIgnoreCase("Event")) {
                    contentViewHolder.contentTypeText.setText(context.getResources().getString(R.string.content_list_type_event));
                    contentViewHolder.dateLayout.setVisibility(View.VISIBLE);

                    // The calendar tile starts from the raw startsAt value; the standardized
                    // branch below may overwrite the day and month with the standardized event's
                    // start date.
                    if (currentSnap.getStartsAt() != null && !(currentSnap.getStartsAt().isEmpty())) {
                        String getStartAt = currentSnap.getStartsAt();
                        contentViewHolder.dateText.setText(AppUtils.formatDayOfMonth(context, getStartAt, true));
                        contentViewHolder.monthText.setText(AppUtils.formatMonthAbbrev(currentSnap.getStartsAt(), true));
                    }

                    // Events never show an image. The publish line is hidden first, so it
                    // reappears only when a standardized ahead/behind string exists.
                    contentViewHolder.mainImage.setVisibility(View.GONE);
                    contentViewHolder.placeholderImage.setVisibility(View.GONE);
                    contentViewHolder.publishDateText.setVisibility(View.GONE);


                    // With a timezone name, the row either uses an already standardized event or
                    // asks the view model to build one; without a name it falls back to local-time
                    // text, and only on tablets.
                    if (AppUtils.isNonEmpty(currentSnap.getTimezoneName())) {
                        if (currentSnap.getStandardizedEvent() != null && AppUtils.isNonEmpty(currentSnap.getStandardizedEvent().getAheadBehindString())) {

                            {
                                contentViewHolder.publishDateText.setVisibility(View.VISIBLE);
                                contentViewHolder.publishDateText.setText(currentSnap.getStandardizedEvent().getAheadBehindString());
                                contentViewHolder.publishDateText.setTag(context.getString(R.string.accessibility));
                                contentViewHolder.dateText.setText(AppUtils.formatDayNumber(currentSnap.getStandardizedEvent().getStartDate()));
                                contentViewHolder.monthText.setText(AppUtils.formatMonthUpper(currentSnap.getStandardizedEvent().getStartDate()));
                            }


                        } else {
                            // Passes the row position with the event's raw start and end, its
                            // timezone details, its all-day and multi-day flags, the app locale
                            // and the user's stored time zone. Nothing on the row changes in this
                            // call, so the tile keeps the startsAt day and month set above.
                            timezoneListener.loadEventDateTime(currentSnap.getTimezoneIso(), context, position, currentSnap.getTimezoneName(), currentSnap.getTimezoneOffset(), currentSnap.getStartsAt(), currentSnap.getEndsAt(), currentSnap.isAllDay(), currentSnap.isMultiDay(), AppHelper.getLocale(BaseApplication.instance), AppPreferences.getCurrentUserTimeZone());

                        }
                    } else {

                        // Without a timezone name, tablets swap the excerpt for the date/time
                        // block and choose one of four layouts: all-day multi-day, all-day single
                        // day, timed multi-day or timed single day.
                        if (AppUtils.isTablet()) {

                            //case: all day multi day event
                            contentViewHolder.descriptionText.setVisibility(View.GONE);
                            contentViewHolder.eventTimeDateLayout.setVisibility(View.VISIBLE);
                            // Multi-day all-day events dash-join the start's formatMonthDayLocal
                            // text with the end's formatDateMonthYearLocal text and use the
                            // all-day string as the time. If either end is missing, both texts
                            // stay as the holder had them.
                            if (currentSnap.isMultiDay() && currentSnap.isAllDay()) {
                                if (AppUtils.isNonEmpty(currentSnap.getStartsAt()) && AppUtils.isNonEmpty(currentSnap.getEndsAt())) {
                                    contentViewHolder.eventDateText.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(currentSnap.getStartsAt()), AppUtils.formatDateMonthYearLocal(currentSnap.getEndsAt())));
                                    contentViewHolder.eventTimeText.setText(context.getResources().getString(R.string.event_all_day));

                                }
                            } else if (currentSnap.isAllDay()) {

                                // A single-day all-day event needs only startsAt.
                                if (AppUtils.isNonEmpty(currentSnap.getStartsAt())) {
                                    contentViewHolder.eventDateText.setText(AppUtils.formatDateMonthYearLocal(currentSnap.getStartsAt()));
                                    contentViewHolder.eventTimeText.setText(context.getResources().getString(R.string.event_all_day));

                                }

                            }


                            //case: multi day event with day time
                            else if (currentSnap.isMultiDay()) {
                                // Timed multi-day events dash-join both the date range and the
                                // start and end times.
                                if (AppUtils.isNonEmpty(currentSnap.getStartsAt()) && AppUtils.isNonEmpty(currentSnap.getEndsAt())) {

                                    contentViewHolder.eventDateText.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(currentSnap.getStartsAt()), AppUtils.formatDateMonthYearLocal(currentSnap.getEndsAt())));
                                    contentViewHolder.eventTimeText.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(currentSnap.getStartsAt()), AppUtils.formatTimeAmPmLocal(currentSnap.getEndsAt())));
                                }
                            } else if (AppUtils.isNonEmpty(currentSnap.getStartsAt()) && AppUtils.isNonEmpty(currentSnap.getEndsAt())) {// single day event
                                // A timed single-day event shows the start date once plus a
                                // start–end time range. Every timed case needs both startsAt and
                                // endsAt.
                                contentViewHolder.eventDateText.setText(AppUtils.formatDateMonthYearLocal(currentSnap.getStartsAt()));
                                contentViewHolder.eventTimeText.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(currentSnap.getStartsAt()), AppUtils.formatTimeAmPmLocal(currentSnap.getEndsAt())));

                            }
                            contentViewHolder.eventTimeText.setTag(context.getString(R.string.accessibility));


                        }
                        // The title tag is set on every event row without a timezone name, on
                        // phones as well as tablets.
                        contentViewHolder.contentTitleText.setTag(context.getString(R.string.accessibility));

                    }

                } else if (currentSnap.getType().equalsIgnoreCase("Album")) {
                    // Albums hide the calendar tile and show the placeholder while the image
                    // loads. Callback code 0 restores the album placeholder on error and leaves
                    // the frame visible on success.
                    contentViewHolder.contentTypeText.setText(context.getResources().getString(R.string.content_list_type_album));
                    contentViewHolder.dateLayout.setVisibility(View.GONE);

                    if (AppUtils.isNonEmpty(currentSnap.getImgUrl())) {
                        contentViewHolder.mainImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.album_placeholder_content);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content);
                        ImageRequest imageRequest = new ImageRequest(currentSnap.getImgUrl(), contentViewHolder.mainImage,1);
                        imageRequest.transform = AppUtils.createContextTheme(context);
                        // The callback travels as the request's tag; its code decides which
                        // placeholder an error restores and whether success hides the frame.
                        imageRequest.tag = new ImageLoadCallback(this, contentViewHolder, 0);
                        Utils.startTask(imageRequest);
                    } else {
                        contentViewHolder.mainImage.setVisibility(View.GONE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.album_placeholder_content);
                    }

                    // The publish line combines publishAt and modifiedAt through formatEditedDate
                    // and is hidden when publishAt is null or empty. Both branches set visibility,
                    // so a reused holder never keeps an old date.
                    if (currentSnap.getPublishAt() != null && !(currentSnap.getPublishAt().isEmpty())) {
                        contentViewHolder.publishDateText.setVisibility(View.VISIBLE);
                        contentViewHolder.publishDateText.setText(AppUtils.formatEditedDate(context, currentSnap.getPublishAt(), currentSnap.getModifiedAt(), true));
                    } else {
                        contentViewHolder.publishDateText.setVisibility(View.GONE);
                    }
                } else if (currentSnap.getType().equalsIgnoreCase("Page")) {
                    // Pages try three image sources in order: the landscape 240x180 thumbnail
                    // (callback code 1), then the site's image document id turned into a file URL
                    // (code 2), then the placeholder alone. On a successful load, codes 1 and 2
                    // hide the placeholder frame.
                    contentViewHolder.contentTypeText.setText(context.getResources().getString(R.string.content_list_type_page));
                    contentViewHolder.dateLayout.setVisibility(View.GONE);

                    if (currentSnap.getImgLandscapeFile() != null && AppUtils.isNonEmpty(currentSnap.getImgLandscapeFile().getImgTHUMB240BY180URL())) {
                        contentViewHolder.mainImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.page_placeholder_content);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content);
                        if (currentSnap.getImgLandscapeFile().getImgTHUMB240BY180URL() != null && !currentSnap.getImgLandscapeFile().getImgTHUMB240BY180URL().isEmpty()) {
                            ImageRequest imageRequest = new ImageRequest(currentSnap.getImgLandscapeFile().getImgTHUMB240BY180URL(), contentViewHolder.mainImage,1);
                            imageRequest.transform = AppUtils.createContextTheme(context);

                            imageRequest.tag = new ImageLoadCallback(this, contentViewHolder, 1);
                            Utils.startTask(imageRequest);
                        }
                    } else if (AppUtils.isNonEmpty(currentSnap.getSite().getImgContentDocumentId())) {

                        contentViewHolder.mainImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.page_placeholder_content);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content);

                        String fileUrl = AppUtils.buildFileUrl(currentSnap.getSite().getImgContentDocumentId());
                        ImageRequest imageRequest = new ImageRequest(fileUrl, contentViewHolder.mainImage,1);
                        imageRequest.transform = AppUtils.createContextTheme(context);
                        imageRequest.tag = new ImageLoadCallback(this, contentViewHolder, 2);
                        Utils.startTask(imageRequest);

                    } else {
                        contentViewHolder.mainImage.setVisibility(View.GONE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.page_placeholder_content);
                    }

                    if (currentSnap.getPublishAt() != null && !(currentSnap.getPublishAt().isEmpty())) {
                        contentViewHolder.publishDateText.setVisibility(View.VISIBLE);
                        contentViewHolder.publishDateText.setText(AppUtils.formatEditedDate(context, currentSnap.getPublishAt(), currentSnap.getModifiedAt(), true));
                    } else {
                        contentViewHolder.publishDateText.setVisibility(View.GONE);
                    }

                } else if (currentSnap.getType().equalsIgnoreCase("blog_post") || currentSnap.getType().equalsIgnoreCase("BlogPost")) {
                    contentViewHolder.dateLayout.setVisibility(View.GONE);
                    contentViewHolder.contentTypeText.setText(context.getResources().getString(R.string.content_list_type_blog));
                    if (currentSnap.getImgLandscapeFile() != null && AppUtils.isNonEmpty(currentSnap.getImgLandscapeFile().getImgTHUMB240BY180URL())) {
                        contentViewHolder.mainImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.blog_placeholder_content);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content);
                        ImageRequest imageRequest = new ImageRequest(currentSnap.getImgLandscapeFile().getImgTHUMB240BY180URL(), contentViewHolder.mainImage,1);
                        imageRequest.transform = AppUtils.createContextTheme(context);

                        imageRequest.tag = new ImageLoadCallback(this, contentViewHolder, 3);
                        Utils.startTask(imageRequest);
                    } else {
                        contentViewHolder.mainImage.setVisibility(View.GONE);
                        contentViewHolder.placeholderFrame.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                        contentViewHolder.placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content);
                        AppUtils.setBackgroundTinted(context, contentViewHolder.placeholderImage, R.drawable.blog_placeholder_content);
                    }
                    if (currentSnap.getPublishAt() != null && !(currentSnap.getPublishAt().isEmpty())) {
                        contentViewHolder.publishDateText.setVisibility(View.VISIBLE);
                        contentViewHolder.publishDateText.setText(AppUtils.formatEditedDate(context, currentSnap.getPublishAt(), currentSnap.getModifiedAt(), true));
                    } else {
                        contentViewHolder.publishDateText.setVisibility(View.GONE);
                    }

                }


                // The early return already ensures the title is non-null, so only an empty title
                // hides the view.
                if (currentSnap.getTitle() != null && !(currentSnap.getTitle().isEmpty())) {
                    contentViewHolder.contentTitleText.setVisibility(View.VISIBLE);

                    contentViewHolder.contentTitleText.setText(currentSnap.getTitle());
                } else {
                    contentViewHolder.contentTitleText.setVisibility(View.GONE);
                }
                // The must-read label shows only for must-read items the user has not yet read.
                if (currentSnap.isMustRead() && !(currentSnap.getHasRead())) {
                    contentViewHolder.mustReadButton.setVisibility(View.VISIBLE);
                    contentViewHolder.mustReadButton.setText(okio.v.l0(context.getResources().getString(R.string.content_list_tag_must_read)));

                } else {
                    contentViewHolder.mustReadButton.setVisibility(View.GONE);

                }

                // Seen items get the grey background and unseen ones white; because both branches
                // set a color, a reused row never keeps the other state.
                if (currentSnap.getHasSeen()) {
                    contentViewHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.systemgrey6));
                } else {
                    contentViewHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }


                contentViewHolder.mainLayout.setOnClickListener(new androidx.appcompat.widget.c_2(13, this, currentSnap));

                // Disabled on every bind, so the must-read view acts as a label rather than a
                // tappable button.
                contentViewHolder.mustReadButton.setEnabled(false);

                break;
            case 1:
                // Progress rows show an indeterminate bar only while the network is available;
                // otherwise the bar is hidden.
                if (AppUtils.isNetworkAvailable()) {
                    ProgressBar progressBar = ((ProgressViewHolder) holder).progressBar;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(true);
                } else {
                    ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 and every other value, including the -1 error type, get a progress-bar holder.
        // Only type 0 gets a content holder, and creating one also resets this adapter's context.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = androidx.fragment.app.q_2.b(parent, R.layout.sf_content_adapter_layout_newdesign, parent, false);
                return new ContentViewHolder(this,view);
            case 1:
                view = androidx.fragment.app.q_2.b(parent, R.layout.sf_item_progress_bar, parent, false);
                return new ProgressViewHolder(view);
            default:
                view = androidx.fragment.app.q_2.b(parent, R.layout.sf_item_progress_bar, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
        }

        return viewHolder;
    }
}
