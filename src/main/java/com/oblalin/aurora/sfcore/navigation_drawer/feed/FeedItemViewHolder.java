/*
 * Binds the views of one feed post row and turns taps on it into screen launches. Two areas listen
 * for clicks. The comments area opens either a tabbed content screen or the feed screen for the
 * post's content, chosen by app mode, two Q&A flags, the content's Q&A setting and its type. The
 * content area logs an analytics click and opens a detail screen chosen by content type. Click
 * handling reads shared state from the owning FeedAdapter (posts, context, activity, feedType,
 * siteId) at tap time, so those fields must match what is shown.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsLogger;
import app.config2.AppPreferences;
import content.Content2;
import app.context.BaseApplication;
import logging.Logger;
import theme.ThemeColors;
import app.ui.AppUtils;
import app.ui.NavigationTab;

import com.google.gson.Gson;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity;
import com.oblalin.aurora.sfcore.utils.TextViewWithImages;

public final class FeedItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final LinearLayout allCommentsLayout;
    public final TextView descriptionView;
    public final TextView eventDateView;
    public final TextView eventTimeView;
    public final RelativeLayout eventTimeDateLayout;
    public final TextViewWithImages contentGroupTitle;
    public final View spacerView;
    public final ImageView sharedPostImage, sharedPostPlaceholder;
    public final TextView sharedPostCategoryDate, sharedPostTitle, dayView, monthView;
    public final View dateLayout;

    /**
     * Owning adapter, kept so onClick can read the current posts list and launch context at tap
     * time rather than at bind time.
     */
    public final FeedAdapter adapter;

    public FeedItemViewHolder(FeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Writes into the adapter's shared context field; each holder created overwrites it with
        // its own item view's context, and onClick later starts activities through it.
        adapter.context = itemView.getContext();
        spacerView = itemView.findViewById(R.id.spacerLayout);
        eventDateView = itemView.findViewById(R.id.eventFromToDate);
        eventTimeView = itemView.findViewById(R.id.eventFromToTime);
        descriptionView = itemView.findViewById(R.id.textViewDescription);
        eventTimeDateLayout = itemView.findViewById(R.id.eventTimeDateUI);
        sharedPostImage = itemView.findViewById(R.id.iv_shared_post_view);
        sharedPostPlaceholder = itemView.findViewById(R.id.iv_shared_post_view_placeholder);
        sharedPostCategoryDate = itemView.findViewById(R.id.tv_shared_post_category_and_date);
        sharedPostTitle = itemView.findViewById(R.id.tv_shared_post_title);
        dateLayout = itemView.findViewById(R.id.ll_date_layout);
        dayView = itemView.findViewById(R.id.tv_day);
        monthView = itemView.findViewById(R.id.tv_month);

        // Needed only to attach the listener; onClick tells it apart from the comments area by
        // view id.
        RelativeLayout contentLayout = (RelativeLayout) itemView.findViewById(R.id.contentLayout);
        contentGroupTitle = (TextViewWithImages) itemView.findViewById(R.id.contentGroupTitle);
        allCommentsLayout = (LinearLayout) itemView.findViewById(R.id.allCommentslayout);
        TextView allCommentsValueView = (TextView) itemView.findViewById(R.id.allComments);
        // The comment count text takes the theme color once, at creation, not on each bind.
        allCommentsValueView.setTextColor(ThemeColors.getThemeColor());
        allCommentsLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        AppUtils.tintResourceDrawable(R.drawable.more_dots, adapter.context);
    }


    @Override
    public final void onClick(View view) {
        // Position is read at tap time; NO_POSITION means the holder no longer maps to an adapter
        // item (for example while it is being removed), so the tap is dropped instead of indexing
        // posts with -1.
        int index = getBindingAdapterPosition();
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (view.getId() == R.id.allCommentslayout) {
            // The item at this position is cast to FeedItem2, and its posted-on content drives
            // both routes below.
            FeedItem2 item = ((FeedItem2) adapter.posts.get(index));
            boolean isQaFeatureEnabled;
            // Content-level Q&A flag, read from the preferences file named NextPageTokenPopular;
            // an absent key counts as false.
            SharedPreferences sharedpreferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
            isQaFeatureEnabled = sharedpreferences.getBoolean("is_qa_enabled_for_content", false);
            boolean isQnA = item.getPostedOn().isQuestionAnswerEnabled();
            boolean isQaOn = AppPreferences.isQnAEnabled();
            // Blog posts never take the Q&A route, even with every other flag on. Here the type
            // may be spelled "blogpost" or "blog_post", in any letter case.
            boolean isPostIsBlog = item.getPostedOn().getType().equalsIgnoreCase("blogpost") || item.getPostedOn().getType().equalsIgnoreCase("blog_post");
            // Only app mode 1 counts; in any other mode every tap goes to the feed screen.
            boolean isAurora = BaseApplication.instance.getAppMode() == 1 ? true : false;
            Intent detailIntent;
            boolean isQaEnabled;
            // All five conditions must hold. Example: app mode 1, both flags on, Q&A enabled on
            // the content and type Page gives true; the same with app mode 2 gives false, and the
            // feed screen opens.
            if (isAurora && isQaOn && isQaFeatureEnabled && isQnA && !isPostIsBlog) {
                isQaEnabled = true;
            } else {
                isQaEnabled = false;
            }


            if (isQaEnabled) {
                detailIntent = new Intent(adapter.activity, ContentTabActivity.class);
                // siteBroadcast is true only for a broadcast site where the user is neither owner
                // nor manager; a missing site gives false, and siteName and site_id become null.
                detailIntent.putExtra("siteBroadcast", item.getPostedOn().getSite() != null && item.getPostedOn().getSite().getIsBroadcast() && !item.getPostedOn().getSite().getIsOwner() && !item.getPostedOn().getSite().getIsManager())
                        .putExtra("siteobject", new Gson().toJson(item.getPostedOn().getSiteId()))
                        .putExtra("siteName", item.getPostedOn().getSite() != null ? item.getPostedOn().getSite().getName() : null)
                        .putExtra("site_id", item.getPostedOn().getSite() != null ? item.getPostedOn().getSite().getChatterGroupId() : null)
                        .putExtra("type", "comment")
                        .putExtra("content_id", item.getPostedOn().getId())
                        .putExtra("originalSiteId", item.getPostedOn().getSiteId())
                        .putExtra("title", item.getPostedOn().getTitle())
                        .putExtra("question_count", item.getPostedOn().getQuestionCount())
                        .putExtra("comment_count", item.getPostedOn().getPostCount())
                        .putExtra("is_feed_enabled", AppPreferences.isFeedOn());
                // canUploadAllFileTypes is added only when the site and its value are both
                // non-null, so the receiver sees the key absent rather than null.
                if (item.getPostedOn().getSite() != null && null != item.getPostedOn().getSite().getCanUploadAllFileTypes())
                    detailIntent.putExtra("canUploadAllFileTypes", item.getPostedOn().getSite().getCanUploadAllFileTypes());
                adapter.context.startActivity(detailIntent);
            } else {
                // The feed route uses different key names (siteIsBroadcast, contentType, id) and
                // passes an empty siteName and siteId instead of the site's values.
                detailIntent = new Intent(adapter.context, FeedBaseActivity.class);
                detailIntent.putExtra("siteIsBroadcast", item.getPostedOn().getSite() != null && item.getPostedOn().getSite().getIsBroadcast() && !item.getPostedOn().getSite().getIsOwner() && !item.getPostedOn().getSite().getIsManager())
                        .putExtra("siteName", "")
                        .putExtra("siteId", "")
                        .putExtra("contentType", "comment")
                        .putExtra("id", item.getPostedOn().getId());
                if (item.getPostedOn().getSite() != null && item.getPostedOn().getSite().getCanUploadAllFileTypes() != null)
                    detailIntent.putExtra("canUploadAllFileTypes", item.getPostedOn().getSite().getCanUploadAllFileTypes());
                adapter.context.startActivity(detailIntent);
            }
        } else if (view.getId() == R.id.contentLayout) {

            Content2 contentonj = ((FeedItem2) adapter.posts.get(index)).getPostedOn();

            // With no content or no type, the tap does nothing and logs no analytics event.
            if (contentonj != null && contentonj.getType() != null) {
                try {
                    // The analytics source comes from the adapter's feedType, while the screenName
                    // passed on below is decided separately, from whether adapter.siteId is
                    // non-empty.
                    if (adapter.feedType == NavigationTab.SITE) {
                        AnalyticsLogger.getInstance().logContentClick(contentonj.getId(), contentonj.getType(), "site_feed", "feed_post");
                    } else {
                        AnalyticsLogger.getInstance().logContentClick(contentonj.getId(), contentonj.getType(), "home_feed", "feed_post");
                    }
                    String componentName = "home_feed";
                    if (AppUtils.isNonEmpty(adapter.siteId)) {
                        componentName = "site_feed";
                    }

                    // Stores the feed source name on the application instance before the detail
                    // screen starts, as global state for later readers.
                    BaseApplication.instance.pendingUrl = adapter.getFeedSourceName();

                    // Types are matched ignoring case; a type other than Event, Album, Page,
                    // blog_post or BlogPost is still logged but opens nothing.
                    if (contentonj.getType().equalsIgnoreCase("Event")) {
                        adapter.context.startActivity(new Intent(adapter.context, DetailActivity_All.class)
                                .putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", contentonj.getTitle())
                                .putExtra("contentId", contentonj.getId())
                                .putExtra("screenName", componentName));

                    } else if (contentonj.getType().equalsIgnoreCase("Album")) {
                        // Album detail also gets an empty mediaId.
                        adapter.context.startActivity(new Intent(adapter.context, DetailActivity_All.class)
                                .putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", contentonj.getTitle())
                                .putExtra("mediaId", "")
                                .putExtra("contentId", contentonj.getId())
                                .putExtra("screenName", componentName));
                    } else if (contentonj.getType().equalsIgnoreCase("Page")) {
                        adapter.context.startActivity(new Intent(adapter.context, DetailActivity_All.class)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", contentonj.getTitle())
                                .putExtra("contentId", contentonj.getId())
                                .putExtra("screenName", componentName));
                    } else if (contentonj.getType().equalsIgnoreCase("blog_post") || contentonj.getType().equalsIgnoreCase("BlogPost")) {
                        // Blog detail is the only route here without the showApprovreject extra.
                        adapter.context.startActivity(new Intent(adapter.context, DetailActivity_All.class)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", contentonj.getTitle())
                                .putExtra("contentId", contentonj.getId())
                                .putExtra("screenName", componentName));
                    }
                } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                    // Only ArrayIndexOutOfBoundsException is caught, then logged and printed; any
                    // other exception from these calls propagates to the click dispatch.
                    Logger.logException(arrayIndexOutOfBoundsException);
                    arrayIndexOutOfBoundsException.printStackTrace();
                }
            }
        }
    }
}
