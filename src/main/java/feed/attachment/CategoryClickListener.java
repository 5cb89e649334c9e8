package feed.attachment;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing;
import com.simpplr.cb.envestnet.R;

/**
 * Taps on the file-source screen. Index 0 is back; 1 intranet, 2 CRM and 4 Google Drive show that
 * source's file tabs under its own title; 3 opens the device's picker for local files.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final FilesCategoryListing listing;
    public final int index;

    public CategoryClickListener(FilesCategoryListing listing, int index) {
        this.listing = listing;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                listing.onBackPressed();
                break;
            case 1:
                showSource(R.string.attachment_intranet_files, "intranet");
                break;
            case 2:
                showSource(R.string.attachment_crm_files, "crm");
                break;
            case 3:
                // The system picker needs no storage permission.
                listing.afterPermissionGrantedStartIntent(13);
                break;
            default:
                showSource(R.string.attachment_google_drive_files, "gdrive");
                break;
        }
    }

    private void showSource(int titleRes, String fileType) {
        listing.headerTitle.setText(listing.getResources().getString(titleRes));
        listing.setupTabs(fileType);
    }
}
