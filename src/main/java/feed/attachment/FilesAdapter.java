/*
 * Drives a file tab's RecyclerView from a list it shares with the tab's fragment. Each position's
 * FileItem2 picks a layout: a file row shows the title, size and an upper-cased type label, while
 * a null or "loadmore" entry gets an indeterminate progress row. Tapping a file returns it to the
 * calling screen as Gson JSON, and the activity finishes. The adapter only reads the list; the
 * fragment changes it and then calls refresh.
 */
package feed.attachment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment;
import com.simpplr.cb.envestnet.R;

import java.util.List;

import app.ui.AppUtils;
import app.ui2.ProgressViewHolder;
import feedfiles.FileItem2;

/**
 * The rows of one file list tab: a row per file, and a progress row for the "loadmore" footer.
 * Tapping a file hands it back to the screen that asked for an attachment.
 */
public final class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FILE = 0;
    private static final int TYPE_LOADING = 1;
    /** The result the attach-files screen relays to the composer, with the file under "fileresult". */
    private static final int RESULT_FILE = 232;

    public final String tabType;
    public final String fileType;
    public final AllFiles_Fragment fragment;
    /** The fragment's own list: its later changes show here after {@link #refresh}. */
    public final List items;

    public FilesAdapter(String tabType, String fileType, AllFiles_Fragment fragment, List items) {
        this.tabType = tabType;
        this.fileType = fileType;
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * Redraws every row, because the adapter keeps no copy of the list and cannot tell which rows
     * changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the tab shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        FileItem2 item = (FileItem2) items.get(position);
        // A null entry is treated like the footer, so onBindViewHolder only ever binds a progress
        // row there and never reads fields of null.
        if (item == null || "loadmore".equalsIgnoreCase(item.getPostType())) {
            return TYPE_LOADING;
        }
        return TYPE_FILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new ProgressViewHolder(inflater.inflate(R.layout.sf_item_progress_bar, parent, false));
        }
        return new FileRowHolder(inflater.inflate(R.layout.sf_content_files_adapter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a file row came from the TYPE_LOADING branch, so it is a
        // ProgressViewHolder.
        if (!(holder instanceof FileRowHolder)) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            return;
        }
        FileRowHolder row = (FileRowHolder) holder;
        FileItem2 item = (FileItem2) items.get(position);
        row.titleText.setText(item.getTitle());
        // A size of zero or less hides the size line. Both branches set visibility because
        // recycled rows keep the previous item's state.
        if (item.getSize() > 0) {
            row.sizeText.setVisibility(View.VISIBLE);
            row.sizeText.setText(AppUtils.formatFileSizeDecimal(item.getSize()));
        } else {
            row.sizeText.setVisibility(View.GONE);
        }
        // The extension names the file, else its type; without either the label is hidden.
        String label = AppUtils.isNonEmpty(item.getFileExtension()) ? item.getFileExtension() : item.getType();
        row.previewImage.setVisibility(View.GONE);
        row.fileImage.setVisibility(View.VISIBLE);
        // For extension "pdf" the label reads "PDF"; with an empty extension and type "doc" it
        // reads "DOC".
        if (AppUtils.isNonEmpty(label)) {
            row.extensionText.setVisibility(View.VISIBLE);
            row.extensionText.setText(label.toUpperCase());
        } else {
            row.extensionText.setVisibility(View.GONE);
        }
        // The listener captures this position's item, so each bind replaces it on recycled rows. A
        // tap after the fragment has lost its activity does nothing.
        row.itemView.setOnClickListener(v -> {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("fileresult", new Gson().toJson(item));
            // The item goes back under "fileresult" with result code RESULT_FILE, and finishing
            // hands control to the screen that started this activity.
            activity.setResult(RESULT_FILE, data);
            activity.finish();
        });
    }

    static final class FileRowHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView sizeText;
        final TextView extensionText;
        final ImageView previewImage;
        final ImageView fileImage;

        FileRowHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.textViewTitlText);
            sizeText = view.findViewById(R.id.textViewFileSize);
            extensionText = view.findViewById(R.id.fileExtension);
            previewImage = view.findViewById(R.id.imageFilePreview);
            fileImage = view.findViewById(R.id.imageFilePreview_file);
            view.findViewById(R.id.textvIewFileTag).setVisibility(View.GONE);
        }
    }
}
