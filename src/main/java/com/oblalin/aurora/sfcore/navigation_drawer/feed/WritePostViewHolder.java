/*
 * Holds the compose prompt row of the feed; tapping its write post layout asks the bound adapter's
 * feed fragment to open the post composer.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

public final class WritePostViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView userImage;
    public final RelativeLayout writePostLayout;
    public final TextView writePostText;
    public final LinearLayout bottomLinesLayout;

    public WritePostViewHolder(FeedAdapter adapter, View itemView) {
        super(itemView);
        // Like the feed row holder, this overwrites the adapter's shared context with this item
        // view's context.
        adapter.context = itemView.getContext();
        bottomLinesLayout = (LinearLayout) itemView.findViewById(R.id.bottomlines);
        userImage = (ImageView) itemView.findViewById(R.id.iv_user_image);
        writePostLayout = (RelativeLayout) itemView.findViewById(R.id.rl_write_post);
        writePostText = (TextView) itemView.findViewById(R.id.tv_write_post);
        writePostLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The bound adapter is cast to FeedAdapter, so this holder works only when a FeedAdapter
        // binds it.
        getBindingAdapterPosition();
        ((FeedAdapter) getBindingAdapter()).feedFragment.openComposer();
    }
}
