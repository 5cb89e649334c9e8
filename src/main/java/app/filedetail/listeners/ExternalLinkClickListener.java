package app.filedetail.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.util.CommonUtils;
import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment;

import java.util.List;

public final class ExternalLinkClickListener implements View.OnClickListener {


    public final FileDetailDetailTabFragment fragment;
    // 0 expands the description, any other value opens the external link.
    public final int action;

    public ExternalLinkClickListener(final FileDetailDetailTabFragment fragment, final int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {

        switch (action) {
            case 0:
                // Raising the line cap to 500 lets the full description show, and the read-more
                // text and its overlay are hidden because there is nothing left to reveal.
                fragment.descriptionText.setMaxLines(500);
                fragment.readMoreText.setVisibility(View.GONE);
                fragment.readMoreOverlay.setVisibility(View.GONE);
                break;
            default:
                if (AppUtils.isNetworkAvailable()) {
                    // A missing file item or a null link makes the tap do nothing, without any
                    // message.
                    if (fragment.fileItem != null && fragment.fileItem.getExternalLink() != null) {
                        final String externalLink = fragment.fileItem.getExternalLink();
                        try {
                            final Uri uri =
                                    Uri.parse("googlechrome://navigate?url=" + externalLink);
                            final Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            fragment.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            final Uri uri = Uri.parse(externalLink);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            final PackageManager packageManager =
                                    fragment.getActivity().getPackageManager();
                            List<ResolveInfo> list =
                                    packageManager.queryIntentActivities(intent,
                                            PackageManager.MATCH_DEFAULT_ONLY);
                            // An empty resolve list means no app can show the link, so the tap is
                            // dropped instead of starting an intent that would throw a second
                            // ActivityNotFoundException.
                            boolean isIntentSafe = list.size() > 0;
                            if (isIntentSafe) {
                                fragment.startActivity(intent);
                            }
                        }
                    }
                } else if (fragment.getActivity() instanceof NetworkActivity) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION",
                            (NetworkActivity) fragment.getActivity());
                }
                break;

        }
    }
}
