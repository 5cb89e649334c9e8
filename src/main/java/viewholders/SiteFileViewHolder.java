/*
 * A RecyclerView holder that finds the file row's views once, when it is built, so binding reads
 * fields instead of searching the view each time. The constructor also stores the row view's
 * Context on the given adapter.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

import app.folder.FileListAdapter;

/**
 * Row holder of a site's file or folder: the file row's views plus the options button. Building
 * one writes the row's context into the adapter, as the file row holder does.
 */
public final class SiteFileViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public and final, so the adapter reads them directly while binding.
     */
    public final TextView titleText;
    public final TextView fileSizeText;
    public final TextView fileTagText;
    public final TextView fileExtensionText;
    public final ImageView filePreviewImage;
    public final ImageView favouriteImage;
    public final ImageView filePreviewFileImage;
    public final ImageView arrowImage;
    public final LinearLayout parentLayout;
    public final View optionsView;

    public SiteFileViewHolder(FileListAdapter fileAdapter, View view) {
        super(view);
        // Each new holder overwrites the adapter's context with its own view's Context. This is
        // set before any lookup.
        fileAdapter.context = view.getContext();
        // If a view has a different type than the cast expects, a ClassCastException is thrown. If
        // an id is absent from the layout, the field is left null.
        this.titleText = (TextView) view.findViewById(R.id.textViewTitlText);
        this.fileTagText = (TextView) view.findViewById(R.id.textvIewFileTag);
        this.fileSizeText = (TextView) view.findViewById(R.id.textViewFileSize);
        this.fileExtensionText = (TextView) view.findViewById(R.id.fileExtension);
        this.favouriteImage = (ImageView) view.findViewById(R.id.imageViewFavourite);
        this.filePreviewImage = (ImageView) view.findViewById(R.id.imageFilePreview);
        this.filePreviewFileImage = (ImageView) view.findViewById(R.id.imageFilePreview_file);
        this.arrowImage = (ImageView) view.findViewById(R.id.imgArrow);
        this.parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        // Kept as a plain View, so the options button may be any view type.
        this.optionsView = view.findViewById(R.id.imageViewOptions);
    }
}
