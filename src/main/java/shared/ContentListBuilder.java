package shared;

import com.oblalin.aurora.networking.interceptor.core.HttpLoggingInterceptor$Logger;

import app.http.NetworkLog;

import android.app.Activity;
import android.view.View;

import app.devicetoken.FeedPostClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import databinding.SfFeedPostOptionBinding;

import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction;
import com.simpplr.cb.envestnet.R;

/** The interceptors' log writer (kind 1): each HTTP log block goes to the network log. */
public final class ContentListBuilder implements HttpLoggingInterceptor$Logger {
    public final int kind;

    public ContentListBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        NetworkLog.logNetwork(message);
    }

    /**
     * The options sheet of a post: favourite or unfavourite it, and for its author delete it; each
     * row's listener hands the choice to action with the post's position.
     */
    public static void showMoreOptions(Activity activity, FeedPostOptionAction action, boolean isFavorited, int position, boolean isOwner) {
        if (activity == null) return;
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        SfFeedPostOptionBinding binding = SfFeedPostOptionBinding.inflate(activity.getLayoutInflater());
        binding.close.setOnClickListener(v -> sheet.dismiss());
        binding.favButton.setText(isFavorited ? R.string.feed_option_unfavorite : R.string.feed_option_favorite);
        binding.favButton.setOnClickListener(new FeedPostClickListener(action, position, activity, sheet));
        binding.deleteButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        binding.deleteLine.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        binding.deleteButton.setOnClickListener(new FeedPostClickListener(sheet, activity, action, position));
        binding.reportButton.setVisibility(View.GONE);
        binding.reportView.setVisibility(View.GONE);
        sheet.setContentView(binding.getRoot());
        sheet.show();
    }

    /**
     * The rows of a home content list of this type ("must_read", "popular"...), one for each
     * content item of items; a null list gives null.
     */
    public java.util.ArrayList<com.oblalin.aurora.commons.database.core.tables.ContentEntity> buildContentList(String type, java.util.List<?> items) {
        if (items == null) return null;
        java.util.ArrayList<com.oblalin.aurora.commons.database.core.tables.ContentEntity> rows = new java.util.ArrayList<>();
        for (Object o : items) {
            if (!(o instanceof app.content.ContentItem)) continue;
            app.content.ContentItem item = (app.content.ContentItem) o;
            com.oblalin.aurora.commons.database.core.tables.ContentEntity row = new com.oblalin.aurora.commons.database.core.tables.ContentEntity();
            row.setId(item.getId());
            row.setContentId(item.getContentId() != null ? item.getContentId() : item.getId());
            row.setTitle(item.getTitle());
            row.setType(item.getType());
            row.setContentType(item.getType());
            row.setExcerpt(item.getExcerpt());
            row.setAuthorName(item.getAuthorName());
            row.setPublishedAt(item.getPublishAt());
            row.setModifiedAt(item.getModifiedAt());
            row.setStartsAt(item.getStartsAt());
            row.setEndsAt(item.getEndsAt());
            row.setTimezoneName(item.getTimezoneName());
            row.setTimezoneIso(item.getTimezoneIso());
            row.setTimezoneOffset(item.getTimezoneOffset());
            row.setAllDay(item.isAllDay());
            row.setMultiDay(item.isMultiDay());
            row.setImgUrl(item.getImgUrl());
            row.setImgLandscapeUrl(item.getImgLandscapeUrl());
            row.setHasRead(item.getHasRead());
            row.setMustRead(item.isMustRead());
            row.setSiteId(item.getSite() != null ? item.getSite().getSiteId() : null);
            row.setTileType(type);
            rows.add(row);
        }
        return rows;
    }

    /** The rows of a page of a site's pages, kept as list type; a null answer gives null. */
    public java.util.ArrayList<com.oblalin.aurora.commons.database.core.tables.ContentEntity> buildPageList(sitemodel.PageListingResult result, String type) {
        return result == null ? null : buildContentList(type, result.getListOfItems());
    }
}
