/*
 * Handles taps on a file in the file tab, with one listener class serving three actions picked at
 * construction. Action 0 shows the file's cover image full screen, and action 1 plays the file as
 * a video. Any other action opens its external link through Chrome, with a plain view-intent
 * fallback. The video player depends on the boolean stored under isFuji in the SharedPreferences
 * held by the WebViewFactoryAdapter compat instance: KalturaVideoActivity gets the id and status
 * directly, while LanleTecActivity gets a one-item list serialised to JSON.
 */
package app.filedetail.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.util.CommonUtils;
import app.controllers.WebViewFactoryAdapter;
import app.ui.AppUtils;

import com.google.gson.Gson;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity;
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem;
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFileTabFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity;
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity;

import java.util.ArrayList;
import java.util.List;

public final class FileActionClickListener implements View.OnClickListener {


    public final FileItem2 file;
    public final FileDetailFileTabFragment fragment;

    // 0 shows the cover image, 1 plays the video, any other value opens the external link.
    public final int action;

    public FileActionClickListener(final FileDetailFileTabFragment fragment,
                                   final FileItem2 file, final int action) {
        this.fragment = fragment;
        this.file = file;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // The URL is read through getImgTHUMB720BY480URL on the file's image and tagged
                // with type cover; a null file or image file throws here, because only the link
                // branch checks for null.
                final Intent intent =
                        new Intent(fragment.getActivity(), ProfileImageFullScreenActivity.class);
                intent.putExtra("imageUrl", file.getImgFile().getImgTHUMB720BY480URL());
                intent.putExtra("type", "cover");
                fragment.startActivity(intent);
                break;
            }
            case 1:
                // The delegate is cast straight to SharedPreferences, so it must hold one; isFuji
                // defaults to false, which picks the LanleTecActivity path when the key is absent.
                final SharedPreferences pref = (SharedPreferences) WebViewFactoryAdapter.getCompatInstance().delegate;
                if (pref.getBoolean("isFuji", false)) {
                    final Intent i =
                            new Intent(fragment.getContext(), KalturaVideoActivity.class);
                    i.putExtra("ENTERY_ID", file.getId());
                    i.putExtra("VIDEO_STAUS", file.getVideoStatus());
                    fragment.getContext().startActivity(i);
                } else {
                    // LanleTecActivity takes a list of items, so the single video is wrapped in a
                    // one-element list and the position extra 0 points at it.
                    final ArrayList<ContentDetailItem> contentDetailItemsarray =
                            new ArrayList<>();
                    final ContentDetailItem contentItem = new ContentDetailItem();

                    // The file's getContext value becomes the video provider, and the file id
                    // becomes the video id.
                    contentItem.setVideoProvider(file.getContext());
                    contentItem.setVideoId(file.getId());
                    contentItem.setVideo(true);
                    contentItem.setVideoStatus(file.getVideoStatus());

                    contentDetailItemsarray.add(contentItem);
                    final Intent intent1 =
                            new Intent(fragment.getContext(), LanleTecActivity.class);
                    // Gson turns the list into a JSON array holding one object, which is passed
                    // under the myjsons extra.
                    final String json =
                            new Gson().toJson(contentDetailItemsarray);

                    intent1.putExtra("IS_SCREEN_FILE", true);
                    intent1.putExtra("myjsons", json);
                    intent1.putExtra("toShowApproveReject", false);
                    intent1.putExtra("isApproved", true);
                    intent1.putExtra("position", 0);
                    intent1.putExtra("comingFrom", "file");
                    intent1.putExtra("author_people_id", "");
                    fragment.getContext().startActivity(intent1);
                }
                break;
            default:
                if (AppUtils.isNetworkAvailable()) {
                    // Unlike the detail-tab listener, this branch also requires the fragment's
                    // isLinkFile flag; when the flag is false the tap does nothing.
                    if (fragment.isLinkFile && file != null
                            && file.getExternalLink() != null) {
                        final String externalLink = file.getExternalLink();
                        // Chrome is tried first through its navigate scheme, and the
                        // ActivityNotFoundException handler below covers devices where nothing
                        // handles that scheme.
                        try {
                            final Uri uri = Uri.parse("googlechrome://navigate?url=" + externalLink);
                            final Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            fragment.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            final Uri uri = Uri.parse(externalLink);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PackageManager packageManager =
                                    fragment.getActivity().getPackageManager();
                            List<ResolveInfo> list =
                                    packageManager.queryIntentActivities(intent,
                                            PackageManager.MATCH_DEFAULT_ONLY);
                            // An empty list means no installed app can view the link, so the tap
                            // is dropped instead of throwing a second ActivityNotFoundException.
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
