/*
 * Routes a click to one of two actions on the fragment's activity, chosen by the kind set at
 * construction.
 */
package app.folder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment;

public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    public final FolderFragment fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            // Kind 0 runs the activity's back handling. Any other kind casts the activity to
            // BaseActivity, so it must be one, and calls handleHomeClick(false).
            case 0:
                fragment.getActivity().onBackPressed();
                return;
            default:
                ((BaseActivity) fragment.getActivity()).handleHomeClick(false);
                return;
        }
    }

    public FolderClickListener(FolderFragment folderFragment, int i) {
        this.kind = i;
        this.fragment = folderFragment;
    }
}
