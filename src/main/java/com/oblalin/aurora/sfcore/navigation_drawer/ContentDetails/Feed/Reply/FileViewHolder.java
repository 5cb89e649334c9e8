/*
 * Holds the views of one file row that ReplyAdapter inflates for view type 0, looking each one up
 * once by id so that binding can reuse them. Construction also registers the holder as the row's
 * click listener and writes the row's context into the adapter's context field.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final RelativeLayout favoriteLayout;
    public final ImageView previewImage;
    public final ImageView previewFileImage;
    public final LinearLayout parentLayout;
    public final TextView extensionView;
    public final TextView sizeView;
    public final TextView tagView;
    public final TextView nameView;

    public FileViewHolder(final ReplyAdapter adapter, final View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // Each holder that is created overwrites the adapter's context with its own item view's
        // context, so the field holds the context of the most recently created row.
        adapter.context = itemView.getContext();
        nameView = (TextView) itemView.findViewById(R.id.textViewTitlText);
        favoriteLayout = (RelativeLayout) itemView.findViewById(R.id.rLayoutFavorite);
        tagView = (TextView) itemView.findViewById(R.id.textvIewFileTag);
        sizeView = (TextView) itemView.findViewById(R.id.textViewFileSize);
        extensionView = (TextView) itemView.findViewById(R.id.fileExtension);
        ImageView imageViewFavourite = (ImageView) itemView.findViewById(R.id.imageViewFavourite);
        previewImage = (ImageView) itemView.findViewById(R.id.imageFilePreview);
        previewFileImage = (ImageView) itemView.findViewById(R.id.imageFilePreview_file);
        parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
    }

    @Override
    public void onClick(View v) {
    }
}
