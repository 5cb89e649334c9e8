package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks2.SyncServerOperations;
import app.carousal.CampaignCarouselAdapter;
import app.carousal.CarousalAdapter;
import app.carousal.CarousalViewHolder;
import app.carousal.CarouselAdapter;
import app.carousal.EventViewHolder;
import app.content.ContentItem;
import app.content.ContentType;
import app.folder.FileListAdapter;
import app.model.page.UrlPreview;
import app.ui.AppUtils;
import app.util.CommonUtils;
import campaign.Campaign;
import com.google.gson.Gson;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity;
import content.ui.ContentAdapter;
import feedfiles.FileItem2;
import files.SiteFileItem;
import java.util.WeakHashMap;
import links.ExternalLink;

/**
 * The app's click listeners of list rows and link previews: {@code kind} picks the action,
 * {@code target} is the screen or adapter and {@code item} the clicked row's data.
 * 7: a file's favourite control (type 1, item its provider) marks the file favourite, or no longer.
 * 8: a campaign's link preview on the share screen opens the link.
 * 12, 29: a folder listing's row (a FileItem2, a SiteFileItem) opens its folder, or hands its file back.
 * 13: a profile's published-content row opens its content.
 * 15, 18, 19: a site carousel's tile opens its content, campaign or link; 16, 17, 20: its share
 * campaign button opens the campaign's share screen.
 * 25: the link card of a campaign shared in a type-2 post opens the campaign's page (the view's
 * tag when set, else the UrlPreview's address) in the browser.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    /** The click tracker while it follows the view; null once it lets go. */
    public Object s;

    /** Kind -1: logs the click through tracker, then passes it to listener (which may be null). */
    public c_2(app.diagnostics.ClickInteractionTracker tracker, View.OnClickListener listener) {
        this(-1, null, listener);
        this.s = tracker;
    }

    public c_2(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case -1:
                if (s != null) {
                    ((app.diagnostics.ClickInteractionTracker) s).log("Click on " + view.getClass().getSimpleName()
                            + (view.getId() != View.NO_ID ? " id " + view.getId() : ""));
                }
                if (item != null) {
                    ((View.OnClickListener) item).onClick(view);
                }
                return;
            case 7: {
                Files_Detail_Activity file = (Files_Detail_Activity) target;
                if (!AppUtils.isNetworkAvailable()) {
                    if (file.getActivity() instanceof NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", (NetworkActivity) file.getActivity());
                    }
                    return;
                }
                // The image's tag ("enabled" or "disabled") is the file's state; the screen follows the published change.
                boolean favourite = !"enabled".equals(file.favoriteImage.getTag());
                WeakHashMap<String, String> params = new WeakHashMap<>();
                params.put("recordId", file.fileId);
                params.put("context", (String) item);
                params.put("action", favourite ? "bookmark" : "unbookmark");
                SyncServerOperations.getInstance().updateFavorite(params, favourite, file.fileId, ContentType.FILE);
                return;
            }
            case 12:
            case 29: {
                FileListAdapter files = (FileListAdapter) target;
                boolean folder = kind == 12 ? ((FileItem2) item).isDir() : ((SiteFileItem) item).isDir();
                if (folder) {
                    Bundle args = new Bundle(files.fragment.getArguments());
                    args.putString("id", kind == 12 ? ((FileItem2) item).getId() : ((SiteFileItem) item).getId());
                    args.putString("name", kind == 12 ? ((FileItem2) item).getTitle() : ((SiteFileItem) item).getTitle());
                    Fragment next = kind == 12 ? new com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment()
                            : new com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder.FolderFragment();
                    next.setArguments(args);
                    files.fragment.getParentFragmentManager().beginTransaction().replace(files.fragment.getId(), next).addToBackStack(null).commit();
                } else {
                    // As a file list's row hands its file to the screen that asked for an attachment.
                    Activity activity = files.fragment.getActivity();
                    activity.setResult(232, new Intent().putExtra("fileresult", new Gson().toJson(item)));
                    activity.finish();
                }
                return;
            }
            case 13: {
                ContentItem content = (ContentItem) item;
                Context context = ((ContentAdapter) target).context;
                openContent(context, content.getType(), content.getContentId(), content.getTitle(),
                        content.getSite() != null ? content.getSite().getSiteId() : null, "profile");
                return;
            }
            case 15:
                openCarouselItem(((CarousalAdapter) target).context, (CarouselItem) item);
                return;
            case 16: {
                CarousalAdapter adapter = (CarousalAdapter) item;
                int position = ((CarousalViewHolder) target).getBindingAdapterPosition();
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return;
                shareCampaign(adapter.context, ((CarouselItem) adapter.items.get(position)).getCampaignData());
                return;
            }
            case 17:
                shareCampaign(((CampaignCarouselAdapter) target).context, (Campaign) item);
                return;
            case 18: {
                CampaignCarouselAdapter adapter = (CampaignCarouselAdapter) item;
                openCarouselItem(adapter.context, (CarouselItem) adapter.items.get(((EventViewHolder) target).getBindingAdapterPosition()));
                return;
            }
            case 19:
                openCarouselItem(((CarouselAdapter) target).context, (CarouselItem) item);
                return;
            case 20:
                shareCampaign(((CarouselAdapter) target).context, (Campaign) item);
                return;
            case 8:
                AppUtils.openLink(view.getContext(), ((ExternalLink) item).getUrl(), false);
                return;
            case 25: {
                Object tag = view.getTag();
                String link = tag instanceof String && !((String) tag).isEmpty() ? (String) tag
                        : item != null ? ((UrlPreview) item).getUrl() : null;
                CommonUtils.openUrlInBrowser(view.getContext(), link);
                return;
            }
            default:
                throw new IllegalArgumentException("No click action of kind " + kind);
        }
    }

    /** Opens a content of [type] (page, event, album or blog post) in its detail screen; other types open nothing. */
    private static void openContent(Context context, String type, String contentId, String title, String siteId, String screenName) {
        String detail = "Event".equalsIgnoreCase(type) ? "EventDetail" : "Album".equalsIgnoreCase(type) ? "AlbumDetail"
                : "Page".equalsIgnoreCase(type) ? "PageDetail"
                : "blog_post".equalsIgnoreCase(type) || "BlogPost".equalsIgnoreCase(type) ? "BlogDetail" : null;
        if (detail != null) {
            context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", detail)
                    .putExtra("showApprovreject", false).putExtra("title", title).putExtra("contentId", contentId)
                    .putExtra("mediaId", "").putExtra("siteId", siteId).putExtra("screenName", screenName));
        }
    }

    /** A carousel tile: a campaign opens its share screen, a content its detail screen, anything else its link. */
    private static void openCarouselItem(Context context, CarouselItem tile) {
        Campaign data = tile.getCampaignData();
        if ("campaign".equalsIgnoreCase(tile.getType_())) {
            shareCampaign(context, data);
        } else if ("content".equalsIgnoreCase(tile.getType_())) {
            openContent(context, tile.getContentType_(), tile.getContentid_(), tile.getTitle_(),
                    data != null && data.getSite() != null ? data.getSite().getId() : null, "site_carousel");
        } else if (AppUtils.isNonEmpty(tile.getContentUrl_())) {
            CommonUtils.openUrlInBrowser(context, tile.getContentUrl_());
        }
    }

    /** As the campaign sheet's share: a campaign with a social network opens its share screen. */
    private static void shareCampaign(Context context, Campaign campaign) {
        if (campaign != null && campaign.getNetworks() != null && (campaign.getNetworks().getTwitter() != null
                || campaign.getNetworks().getLinkedin() != null || campaign.getNetworks().getFacebook() != null)) {
            context.startActivity(new Intent(context, ShareCampaignActivity.class).putExtra("sharedData", new Gson().toJson(campaign)));
        }
    }
}
