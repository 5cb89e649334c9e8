/*
 * Click handler in the file detail tab that opens either the profile of the file's owner or the
 * site that holds the file, chosen by the action given at construction. Both paths use
 * requireActivity, which throws an IllegalStateException if the fragment is not attached when the
 * tap arrives.
 */
package app.filedetail.listeners;

import android.content.Intent;
import android.view.View;

import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment;

public final class ProfileOrSiteClickListener implements View.OnClickListener {


    public final FileItem2 file;
    public final FileDetailDetailTabFragment fragment;

    // 0 opens the owner's profile, any other value opens the file's site.
    public final int action;

    public ProfileOrSiteClickListener(final FileDetailDetailTabFragment fragment,
                                      final FileItem2 file, final int action) {
        this.fragment = fragment;
        this.file = file;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The owner id is passed as peopleId with contentType OtherProfile, and a file
                // with no owner throws a NullPointerException here.
                final Intent intent =
                        new Intent(fragment.requireActivity(),
                                DetailActivity_All.class).
                                putExtra("peopleId", file.getOwner().getId()).
                                putExtra("contentType", "OtherProfile");
                fragment.requireActivity().startActivity(intent);
                break;
            default:
                // Only siteId carries data from the file: category id, category name and title are
                // empty strings, both flags are false, and site_source is fixed at search_recent.
                fragment.requireActivity().startActivity(new Intent(fragment.requireContext(),
                        SiteDetailBase_Activity.class)
                        .putExtra("contentType", "SiteRequest").putExtra("categoryId", "")
                        .putExtra("categoryName", "").putExtra("siteId", file.getSite().getId())
                        .putExtra("title", "").putExtra("isAccessRequested", false)
                        .putExtra("isFeatured", false).putExtra("site_source", "search_recent"));
                break;
        }
    }
}
