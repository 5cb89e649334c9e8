package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.snap.StartSnapHelper;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;

/**
 * Holder for the recent published row. A click on it calls getBindingAdapterPosition().
 */
public final class RecentPublishedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView recentPublishedTextView;
    public final RecyclerView recentPublishedRecyclerView;

    public RecentPublishedViewHolder(FeedAdapter feedAdapter, View view) {
        super(view);
        // This overwrites the adapter's context with this view's context, so the adapter holds the
        // context of the most recently created holder.
        feedAdapter.context = view.getContext();
        this.recentPublishedTextView = (TextView) view.findViewById(R.id.recentPublishedTextView);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recentPublishedRecyclerview);
        this.recentPublishedRecyclerView = recyclerView;
        new StartSnapHelper(0).attachToRecyclerView(recyclerView);
        TextView textView = (TextView) view.findViewById(R.id.eventFromToDate);
        TextView textView2 = (TextView) view.findViewById(R.id.eventFromToTime);
        TextView textView3 = (TextView) view.findViewById(R.id.textViewDescription);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.eventTimeDateUI);
        TextView textView4 = (TextView) view.findViewById(R.id.textViewTitle);
        TextView textView5 = (TextView) view.findViewById(R.id.textViewContentTitle);
        TextView textView6 = (TextView) view.findViewById(R.id.buttonMustread);
        TextView textView7 = (TextView) view.findViewById(R.id.monthMonth);
        TextView textView8 = (TextView) view.findViewById(R.id.monthDate);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageTitleMain);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageviewPlaceHolder);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameimagePlaceHolder);
        TextView contentTypeView = (TextView) view.findViewById(R.id.buttonContentType);
        TextView textView9 = (TextView) view.findViewById(R.id.textViewDate);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dateLayout);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.lmainLayout);
        // This must stay after the context assignment above, because it reads feedAdapter.context.
        AppUtils.tintResourceDrawable(R.drawable.more_dots, feedAdapter.context);
    }

    @Override
    public final void onClick(View view) {
        getBindingAdapterPosition();
    }
}
