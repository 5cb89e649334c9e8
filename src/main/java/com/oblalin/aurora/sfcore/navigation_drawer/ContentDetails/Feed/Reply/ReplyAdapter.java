/*
 * RecyclerView adapter that lists the files attached to a feed reply. It binds each FeedFile into
 * a FileViewHolder row and each null entry into a progress row. getItemViewType returns 0 for a
 * non-null item and 1 otherwise, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the file row's badge, provider tag and name and attaches a
 * FeedClickListener. The list is the caller's own, assigned without a copy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.awards.UiUtils;
import app.navigation.ListFragmentFactory;
import logging.Logger;
import app.ui2.ProgressViewHolder;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.model.feed.FeedFile;

import java.util.ArrayList;
import java.util.List;

public final class ReplyAdapter extends RecyclerView.Adapter {

    /** The screen that opens a link tapped in a reply at position. */
    public interface LinkClicked {
        void handleLinkClick(String link, int position);
    }

    /**
     * May be null, in which case getItemCount reports 0.
     */
    public final List<FeedFile> items;
    /**
     * Set by each FileViewHolder when it is created, not by this class.
     */
    public Context context;
    public boolean hasMore = false;

    public ReplyAdapter(final ArrayList mFiles, final boolean hasMore) {
        this.hasMore = hasMore;
        this.items = mFiles;


    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a FileViewHolder is cast to ProgressViewHolder, matching the two
        // types that onCreateViewHolder creates.
        if (holder instanceof FileViewHolder) {
            FileViewHolder largeViewHolder = (FileViewHolder) holder;
            TextView subtextView = largeViewHolder.sizeView;
            FeedFile mFeedFile = items.get(position);

            if (mFeedFile != null) {
                /**
                 * Render extension badge
                 */
                if (mFeedFile.getFileExtension() != null && !mFeedFile.getFileExtension().isEmpty()) {
                    largeViewHolder.previewImage.setVisibility(View.GONE);
                    largeViewHolder.previewFileImage.setVisibility(View.VISIBLE);
                    largeViewHolder.extensionView.setVisibility(View.VISIBLE);
                    largeViewHolder.extensionView.setText(okio.v.N(mFeedFile.getFileExtension()));
                } else if (mFeedFile.getType() != null && !mFeedFile.getType().isEmpty()) {
                    largeViewHolder.previewImage.setVisibility(View.GONE);
                    largeViewHolder.previewFileImage.setVisibility(View.VISIBLE);
                    largeViewHolder.extensionView.setVisibility(View.VISIBLE);
                    largeViewHolder.extensionView.setText(okio.v.N(mFeedFile.getType()));
                } else {
                    largeViewHolder.extensionView.setVisibility(View.GONE);
                }

                //render tag
                String label = ListFragmentFactory.getProviderLabel(mFeedFile.getProvider());
                if (!label.isEmpty()) {
                    largeViewHolder.tagView.setText(label);
                    largeViewHolder.tagView.setVisibility(View.VISIBLE);
                } else {
                    largeViewHolder.tagView.setVisibility(View.GONE);
                }

                //render name
                largeViewHolder.nameView.setVisibility(View.VISIBLE);
                // A non-empty name wins over the title; with neither, the name view is hidden.
                if (mFeedFile.getName() != null && !mFeedFile.getName().isEmpty()) {
                    largeViewHolder.nameView.setText(mFeedFile.getName());
                } else if (mFeedFile.getTitle() != null && !mFeedFile.getTitle().isEmpty()) {
                    largeViewHolder.nameView.setText(mFeedFile.getTitle());
                } else {
                    largeViewHolder.nameView.setVisibility(View.GONE);
                }
                //render file size
                try {
                    // A size of 0 or less hides the size line. A NullPointerException while
                    // reading or formatting the size is logged and also hides it.
                    if (mFeedFile.getSize() > 0) {
                        subtextView.setVisibility(View.VISIBLE);
                        subtextView.setText(UiUtils.prefixIfPresent(AppUtils.formatFileSizeDecimal(mFeedFile.getSize())));
                    } else {
                        subtextView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    subtextView.setVisibility(View.GONE);
                    Logger.logError(e);
                }

                //render favorite

                FeedClickListener favoriteClickListener = new FeedClickListener(0, this, mFeedFile, holder);
                largeViewHolder.parentLayout.setOnClickListener(favoriteClickListener);

                // These run after the size step, so the size line and the favorite layout end up
                // hidden on every bound file row.
                subtextView.setVisibility(View.GONE);
                largeViewHolder.favoriteLayout.setVisibility(View.GONE);
            }

        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setVisibility(View.GONE);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sf_files_adapter_feed_reply, parent, false);
            return new FileViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sf_item_progress_bar, parent, false);
            return new ProgressViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // An empty list also gives 1, but getItemCount is 0 then, so no row asks for it.
        if (this.items != null && this.items.size() > 0 && this.items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }
}
