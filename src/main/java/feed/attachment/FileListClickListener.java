package feed.attachment;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment;

/**
 * Taps in a file list tab's search bar. Index 0 (the clear button) empties the query and reloads
 * the unfiltered list; any other index (cancel) leaves search and restores the list kept before it.
 */
public final class FileListClickListener implements View.OnClickListener {

    public final AllFiles_Fragment fragment;
    public final int index;

    public FileListClickListener(AllFiles_Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) {
            fragment.searchEditText.setText("");
            fragment.reloadFiles();
        } else {
            fragment.resetSearch(false);
        }
    }
}
