/*
 * Binds a list of FileItem2 to rows that show each file's title, its size as a short unit-scaled
 * string and its extension in capitals. The list is kept by reference, so its owner edits it
 * directly and then calls removeItem or notifyChanged to tell the RecyclerView which rows changed.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

import java.util.List;

import feedfiles.FileItem2;

/** Rows of the attached-files screen: each file's title, size and extension. */
public class AttachedFilesAdapter extends RecyclerView.Adapter<AttachedFilesAdapter.FileRow> {
    /**
     * The caller's own list, read at bind time, so an edit to it shows on screen only after one of
     * the notify calls.
     */
    private final List<FileItem2> items;

    public AttachedFilesAdapter(List<FileItem2> items) {
        this.items = items;
    }

    public static class FileRow extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;
        final TextView extension;

        FileRow(View view) {
            super(view);
            title = view.findViewById(R.id.textViewTitlText);
            size = view.findViewById(R.id.textViewFileSize);
            extension = view.findViewById(R.id.fileExtension);
        }
    }

    @Override
    public FileRow onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new FileRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.sf_content_files_adapter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(FileRow row, int position) {
        FileItem2 file = items.get(position);
        row.title.setText(file.getTitle());
        row.size.setText(android.text.format.Formatter.formatShortFileSize(row.itemView.getContext(), file.getSize()));
        // A null extension shows as blank instead of failing, and "pdf" shows as "PDF".
        row.extension.setText(file.getFileExtension() != null ? file.getFileExtension().toUpperCase() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Gives the same count as getItemCount under a second name.
     */
    public int itemCount() {
        return getItemCount();
    }

    /** The row at position left the list (its file is already out of the screen's list). */
    public void removeItem(int position) {
        // This call only notifies the view, so the rows after position keep stale positions until
        // notifyChanged redraws them.
        notifyItemRemoved(position);
    }

    /** Rows from position on moved up: they are redrawn. */
    public void notifyChanged(int position, int count) {
        // Pass the list size as count to redraw from position to the end: position 2 with count 5
        // redraws rows 2, 3 and 4.
        notifyItemRangeChanged(position, count - position);
    }
}
