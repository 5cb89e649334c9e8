/*
 * Holds the views of one variant 0 file row for FileListAdapter, each looked up once by id so
 * binding never searches the view tree again. The constructor also writes the row's context into
 * the adapter, and the adapter's binding then uses it.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleText;
    public final TextView fileSizeText;
    public final TextView fileTagText;
    public final TextView fileExtensionText;
    public final ImageView filePreviewImage;
    public final ImageView favouriteImage;
    public final ImageView filePreviewFileImage;
    public final ImageView arrowImage;
    public final LinearLayout parentLayout;

    /**
     * The row layout must contain each id with the matching view type, or a cast fails; a missing
     * id leaves its field null.
     */
    public FileViewHolder(FileListAdapter fileAdapter, View view) {
        super(view);
        view.setOnClickListener(this);
        // Each new holder overwrites the adapter's context, so the field always holds the context
        // of the most recently created row.
        fileAdapter.context = view.getContext();
        this.titleText = (TextView) view.findViewById(R.id.textViewTitlText);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rLayoutFavorite);
        this.fileTagText = (TextView) view.findViewById(R.id.textvIewFileTag);
        this.fileSizeText = (TextView) view.findViewById(R.id.textViewFileSize);
        this.fileExtensionText = (TextView) view.findViewById(R.id.fileExtension);
        this.favouriteImage = (ImageView) view.findViewById(R.id.imageViewFavourite);
        this.filePreviewImage = (ImageView) view.findViewById(R.id.imageFilePreview);
        this.filePreviewFileImage = (ImageView) view.findViewById(R.id.imageFilePreview_file);
        this.arrowImage = (ImageView) view.findViewById(R.id.imgArrow);
        this.parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        // The tag starts hidden, and each bind hides it again.
        this.fileTagText.setVisibility(8);
    }

    @Override
    public final void onClick(View view) {
    }
}
