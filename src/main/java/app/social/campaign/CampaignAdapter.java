/*
 * Feeds a RecyclerView of social campaigns in one of two modes, fixed by which constructor ran.
 * getItemViewType marks each position as a campaign row (0) or a progress row (1, or -1 after an
 * error). onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the
 * caller's list, loading link-preview images through the image pipeline. Each mode keeps its own
 * static image pipeline, built by the first adapter of that mode and reused by every later one.
 * Image results come back through ImageLoadCallback, which swaps the preview image and its
 * placeholder.
 */
package app.social.campaign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.q_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.BaseApplication;
import app.core2.ErrorLogger;
import app.devicetoken.AppDialogs;
import app.util.CommonUtils;
import app.holder.LoadMoreViewHolder;
import app.model.page.CampaignPage;
import app.model.page.UrlPreview;
import fb.ImageCache;
import logging.Logger;
import campaignmodels.Campaign;
import links.ExternalLink;
import app.ui2.ProgressViewHolder;
import app.ui.AppUtils;
import app.ui.DialogHelper;

import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.c0_2;
import com.squareup.picasso.f0_2;
import com.squareup.picasso.i0_2;
import com.squareup.picasso.k0_2;
import com.squareup.picasso.k_2;
import com.squareup.picasso.OkHttp3Downloader;
import com.oblalin.aurora.commons.base.BaseCommonFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.FeedClickListener;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment;

import java.net.URL;
import java.util.List;

/**
 * Serves two fragment classes. Mode 0 (sfcore fragment) binds Campaign items with the sf_ layouts
 * and AppUtils helpers. Mode 1 (zeus fragment) binds CampaignPage items with the plain layouts and
 * CommonUtils helpers. The list is stored by reference, not copied, so the owner must call a
 * notify method after changing it.
 */
public final class CampaignAdapter extends RecyclerView.Adapter {

    /**
     * Set to 0 by the sfcore fragment constructor and 1 by the zeus one; every override switches
     * on it and handles mode 1 in its default branch.
     */
    public final int mode;
    /**
     * Points at the static pipeline of this adapter's mode, so all adapters of one mode share one
     * cache and dispatcher.
     */
    public final c0_2 picasso;
    public final List items;
    /**
     * Holds the FragmentActivity passed to the constructor, stored as a Context.
     */
    public final Context fragmentManager;
    public final LifecycleOwner lifecycleOwner;
    public final BaseCommonFragment fragment;
    public final RecyclerView.LayoutManager layoutManager;
    public final View headerView;
    /**
     * Typed Object so one field can hold either mode's dialog helper, which means any reader must
     * cast it according to mode.
     */
    public final Object menuHandler;
    /**
     * Null until the first mode-0 constructor call; nothing here resets it, so later mode-0
     * adapters keep the first pipeline and its cache.
     */
    private static c0_2 sharedPicassoMode0;
    /**
     * Kept apart from the mode-0 pipeline so that each mode downloads through its own HTTP client.
     */
    private static c0_2 sharedPicassoMode1;

    /**
     * Precondition: BaseApplication.instance must be set before construction, or
     * IllegalArgumentException is thrown. The image pipeline is built once per mode and shared by
     * later adapters.
     */
    public CampaignAdapter(SocialCampaignFragment socialCampaignFragment, List list, FragmentActivity fragmentManager, LifecycleOwner lifecycleOwner, LinearLayoutManager linearLayoutManager, View view) {
        this.mode = 0;
        Context context = BaseApplication.instance;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // The application context is used because the pipeline is held in a static that outlives
        // this adapter and its activity.
        Context applicationContext = context.getApplicationContext();
        if (sharedPicassoMode0 == null) {
            // Only the first mode-0 adapter gets here: downloads go through an OkHttp client from
            // AppUtils, and one ImageCache is shared by the stats object, the dispatcher and the
            // pipeline itself.
            OkHttp3Downloader picassoDownloader = new OkHttp3Downloader(AppUtils.createHttpClient());
            ImageCache imageCache = new ImageCache(applicationContext);
            f0_2 executor = new f0_2();
            // The identity transformer passes each request through unchanged.
            Picasso.RequestTransformer appBootstrap = Picasso.RequestTransformer.IDENTITY;
            k0_2 stats = new k0_2(imageCache);
            k_2 dispatcher = new k_2(applicationContext, executor, c0_2.m, picassoDownloader, imageCache, stats);
            sharedPicassoMode0 = new c0_2(applicationContext, dispatcher, imageCache, null, appBootstrap, stats);
        }
        this.picasso = sharedPicassoMode0;
        this.items = list;
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = socialCampaignFragment;
        this.layoutManager = linearLayoutManager;
        this.headerView = view;
        // menuHandler is a DialogHelper in mode 0 and an AppDialogs in mode 1.
        this.menuHandler = new DialogHelper();
    }

    /**
     * Mirrors the mode-0 constructor with the same null-context check, but builds its pipeline on
     * the CommonUtils HTTP client and stores it in the mode-1 static.
     */
    public CampaignAdapter(com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment socialCampaignFragment, List list, FragmentActivity fragmentManager, LifecycleOwner lifecycleOwner, LinearLayoutManager linearLayoutManager, View view) {
        this.mode = 1;
        Context context = BaseApplication.instance;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = context.getApplicationContext();
        if (sharedPicassoMode1 == null) {
            OkHttp3Downloader picassoDownloader = new OkHttp3Downloader(CommonUtils.createOkHttpClient());
            ImageCache imageCache = new ImageCache(applicationContext);
            f0_2 executor = new f0_2();
            Picasso.RequestTransformer appBootstrap = Picasso.RequestTransformer.IDENTITY;
            k0_2 stats = new k0_2(imageCache);
            k_2 dispatcher = new k_2(applicationContext, executor, c0_2.m, picassoDownloader, imageCache, stats);
            sharedPicassoMode1 = new c0_2(applicationContext, dispatcher, imageCache, null, appBootstrap, stats);
        }
        this.picasso = sharedPicassoMode1;
        this.items = list;
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = socialCampaignFragment;
        this.layoutManager = linearLayoutManager;
        this.headerView = view;
        this.menuHandler = new AppDialogs();
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same way: the list's size, or 0 when the adapter was given a null
        // list.
        int mode = this.mode;
        int defaultCount = 0;
        List list = items;
        switch (mode) {
            case 0:
                if (list != null) {
                    return list.size();
                }
                return defaultCount;
            default:
                if (list != null) {
                    return list.size();
                }
                return defaultCount;

        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 0 for a position holding a non-null item and 1 for a null entry or an empty
        // list, and onBindViewHolder draws type 1 as a progress row. It returns -1 when reading
        // the list throws.
        int mode = this.mode;
        int viewType = 0;
        List list = this.items;
        switch (mode) {
            case 0:
                try {
                    if (list != null) {
                        // The size check keeps an empty list from reaching get, but a position
                        // past the end of a non-empty list still throws IndexOutOfBoundsException
                        // and lands in the catch. Example: for [a, b, null], position 1 gives 0,
                        // position 2 gives 1 and position 3 gives -1.
                        if (list.size() > 0 && list.get(position) != null) {
                            return 0;
                        }
                    }
                    viewType = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logException(e);
                    // -1 matches neither 0 nor 1, so onCreateViewHolder builds a progress holder
                    // for it and onBindViewHolder returns without binding it.
                    return -1;
                }
                return viewType;
            default:
                try {
                    if (list != null) {
                        // Same rules as mode 0; only the error logger differs.
                        if (list.size() > 0 && list.get(position) != null) {
                            return 0;
                        }
                    }
                    viewType = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logError(e);
                    return -1;
                }
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding follows the holder's own view type, so a holder created for type 1 or -1 is
        // never bound as a campaign row, even if the list changed after it was created.
        int mode = this.mode;
        c0_2 picasso = this.picasso;
        List list = this.items;
        switch (mode) {
            case 0: {
                int viewType = holder.getItemViewType();
                if (viewType != 0) {
                    if (viewType != 1) {
                        return;
                    }
                    // A progress row spins only while the network is available; offline, its bar
                    // is hidden.
                    if (AppUtils.isNetworkAvailable()) {
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        progressViewHolder.progressBar.setIndeterminate(true);
                        return;
                    }
                    ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
                    return;
                }
                CampaignViewHolder campaignViewHolder = (CampaignViewHolder) holder;
                TextView linkUrlView = campaignViewHolder.linkUrlView;
                // A null item falls through to the final return without touching any view.
                Campaign campaign = (Campaign) list.get(position);
                if (campaign != null) {
                    View bottomLines = campaignViewHolder.bottomLines;
                    // bottomLines is hidden only on the first row; 8 and 0 are View.GONE and
                    // View.VISIBLE.
                    if (position == 0) {
                        bottomLines.setVisibility(8);
                    } else {
                        bottomLines.setVisibility(0);
                    }
                    // The description view is collapsed rather than left blank when the default
                    // description is empty.
                    if (AppUtils.isNonEmpty(campaign.getDefaultDescription())) {
                        campaignViewHolder.campaignDescription.setText(campaign.getDefaultDescription());
                        campaignViewHolder.campaignDescription.setVisibility(View.VISIBLE);
                    } else {
                        campaignViewHolder.campaignDescription.setVisibility(View.GONE);
                    }
                    if (campaign.getNetworks() != null) {
                        // Each network row is shown when the campaign has that network, and its
                        // shared badge follows isHasShared; a missing network collapses its row.
                        if (campaign.getNetworks().getFacebook() != null) {
                            campaignViewHolder.facebookLayout.setVisibility(View.VISIBLE);
                            if (campaign.getNetworks().getFacebook().isHasShared()) {
                                campaignViewHolder.facebookShared.setVisibility(View.VISIBLE);
                            } else {
                                campaignViewHolder.facebookShared.setVisibility(View.GONE);
                            }
                        } else {
                            campaignViewHolder.facebookLayout.setVisibility(View.GONE);
                        }
                        if (campaign.getNetworks().getTwitter() != null) {
                            campaignViewHolder.twitterLayout.setVisibility(View.VISIBLE);
                            if (campaign.getNetworks().getTwitter().isHasShared()) {
                                campaignViewHolder.twitterShared.setVisibility(View.VISIBLE);
                            } else {
                                campaignViewHolder.twitterShared.setVisibility(View.GONE);
                            }
                        } else {
                            campaignViewHolder.twitterLayout.setVisibility(View.GONE);
                        }
                        if (campaign.getNetworks().getLinkedin() != null) {
                            campaignViewHolder.linkedinLayout.setVisibility(View.VISIBLE);
                            if (campaign.getNetworks().getLinkedin().isHasShared()) {
                                campaignViewHolder.linkedinShared.setVisibility(View.VISIBLE);
                            } else {
                                campaignViewHolder.linkedinShared.setVisibility(View.GONE);
                            }
                        } else {
                            campaignViewHolder.linkedinLayout.setVisibility(View.GONE);
                        }
                    }
                    ExternalLink oembed = campaign.getOembed();
                    View noImageParent = campaignViewHolder.noImageParent;
                    View linkLayoutParent = campaignViewHolder.linkLayoutParent;
                    // With an oembed the link card replaces noImageParent; without one, the link
                    // card is hidden and noImageParent shown.
                    if (oembed != null) {
                        try {
                            // Visibility is switched before the URL is parsed, so the link card
                            // stays shown even when parsing fails and the catch blanks its text
                            // and tag.
                            noImageParent.setVisibility(View.GONE);
                            linkLayoutParent.setVisibility(View.VISIBLE);
                            linkUrlView.setText(new URL(oembed.getUrl()).getHost().replace("WWW.", "").replace("www.", ""));
                            // The tag keeps the full URL, while the text shows only the host.
                            linkLayoutParent.setTag(oembed.getUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logException(e);
                            linkUrlView.setText("");
                            linkLayoutParent.setTag("");
                        }
                        // The listener is built with kind 2 and the oembed after the try, so it is
                        // attached even when parsing failed.
                        linkLayoutParent.setOnClickListener(new FeedClickListener(2, this, oembed, campaignViewHolder));
                        if (AppUtils.isNonEmpty(oembed.getTitle())) {
                            campaignViewHolder.linkTitleView.setText(oembed.getTitle());
                        } else {
                            campaignViewHolder.linkTitleView.setText("");
                        }
                        // The image source is chosen in order: the thumbnail when there is one;
                        // with neither thumbnail nor title, the link URL itself; otherwise the
                        // placeholder. Example: a title with no thumbnail shows the placeholder,
                        // while a URL with no title or thumbnail loads the URL as the image.
                        if (!AppUtils.isNonEmpty(oembed.getThumbnailUrl()) && !AppUtils.isNonEmpty(oembed.getTitle())) {
                            if (!AppUtils.isNonEmpty(oembed.getUrl())) {
                                ImageView linkImagePreview = campaignViewHolder.linkImagePreview;
                                linkImagePreview.setVisibility(View.GONE);
                                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (AppUtils.isNonEmpty(oembed.getUrl())) {
                                // ImageLoadCallback kind 1 is passed along with the preview view,
                                // and it shows either the loaded image or the placeholder once the
                                // load ends.
                                i0_2 request = picasso.d(AppUtils.toHttpsUrl(oembed.getUrl()));
                                request.d = true;
                                request.a();
                                ImageView linkImagePreview = campaignViewHolder.linkImagePreview;
                                request.f(linkImagePreview, new ImageLoadCallback(campaignViewHolder, 1));
                            } else {
                                campaignViewHolder.linkImagePreview.setVisibility(View.GONE);
                                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached when a thumbnail or a title exists; the link card is set
                            // visible again here.
                            campaignViewHolder.linkLayoutParent.setVisibility(View.VISIBLE);
                            if (AppUtils.isNonEmpty(oembed.getThumbnailUrl())) {
                                i0_2 request = picasso.d(AppUtils.toHttpsUrl(oembed.getThumbnailUrl()));
                                request.d = true;
                                request.a();
                                ImageView linkImagePreview = campaignViewHolder.linkImagePreview;
                                // Kind 0 marks a thumbnail load; ImageLoadCallback treats both
                                // kinds the same way.
                                request.f(linkImagePreview, new ImageLoadCallback(campaignViewHolder, 0));
                            } else {
                                campaignViewHolder.linkImagePreview.setVisibility(View.GONE);
                                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        linkLayoutParent.setVisibility(View.GONE);
                        noImageParent.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                return;
            }
            default: {
                // Mode 1 uses LoadMoreViewHolder and CommonUtils in place of ProgressViewHolder
                // and AppUtils, with the same view-type handling.
                int viewType = holder.getItemViewType();
                if (viewType != 0) {
                    if (viewType != 1) {
                        return;
                    }
                    if (CommonUtils.isNetworkAvailable()) {
                        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                        loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                        loadMoreViewHolder.progressBar.setIndeterminate(true);
                        return;
                    }
                    ((LoadMoreViewHolder) holder).progressBar.setVisibility(View.GONE);
                    return;
                }
                app.social.campaign.CampaignViewHolder campaignViewHolder = (app.social.campaign.CampaignViewHolder) holder;
                TextView linkUrlView = campaignViewHolder.linkUrlView;
                // Mode 1 follows the same rules as mode 0, applied to CampaignPage fields.
                CampaignPage pageActivity = (CampaignPage) list.get(position);
                if (pageActivity != null) {
                    View bottomLines = campaignViewHolder.bottomLines;
                    if (position == 0) {
                        bottomLines.setVisibility(View.GONE);
                    } else {
                        bottomLines.setVisibility(View.VISIBLE);
                    }
                    if (CommonUtils.isNonEmptyString(pageActivity.getMessage())) {
                        campaignViewHolder.campaignDescription.setText(pageActivity.getMessage());
                        campaignViewHolder.campaignDescription.setVisibility(View.VISIBLE);
                    } else {
                        campaignViewHolder.campaignDescription.setVisibility(View.GONE);
                    }
                    if (pageActivity.getNetworks() != null) {
                        if (pageActivity.getNetworks().getFacebook() != null) {
                            campaignViewHolder.facebookLayout.setVisibility(View.VISIBLE);
                            if (pageActivity.getNetworks().getFacebook().isHasShared()) {
                                campaignViewHolder.facebookShared.setVisibility(View.VISIBLE);
                            } else {
                                campaignViewHolder.facebookShared.setVisibility(View.GONE);
                            }
                        } else {
                            campaignViewHolder.facebookLayout.setVisibility(View.GONE);
                        }
                        if (pageActivity.getNetworks().getTwitter() != null) {
                            campaignViewHolder.twitterLayout.setVisibility(View.VISIBLE);
                            if (pageActivity.getNetworks().getTwitter().isHasShared()) {
                                campaignViewHolder.twitterShared.setVisibility(View.VISIBLE);
                            } else {
                                campaignViewHolder.twitterShared.setVisibility(View.GONE);
                            }
                        } else {
                            campaignViewHolder.twitterLayout.setVisibility(View.GONE);
                        }
                        if (pageActivity.getNetworks().getLinkedin() != null) {
                            campaignViewHolder.linkedinLayout.setVisibility(View.VISIBLE);
                            if (pageActivity.getNetworks().getLinkedin().isHasShared()) {
                                campaignViewHolder.linkedinShared.setVisibility(View.VISIBLE);
                            } else {
                                campaignViewHolder.linkedinShared.setVisibility(View.GONE);
                            }
                        } else {
                            campaignViewHolder.linkedinLayout.setVisibility(View.GONE);
                        }
                    }
                    UrlPreview urlPreview = pageActivity.getUrlPreview();
                    View noImageParent = campaignViewHolder.noImageParent;
                    View linkLayoutParent = campaignViewHolder.linkLayoutParent;
                    // Unlike mode 0, a preview whose URL is null counts as no preview and shows
                    // noImageParent. An empty URL passes this check: new URL("") throws, so the
                    // host text and tag are blanked, and with no thumbnail or title the check
                    // below then shows the placeholder.
                    if (urlPreview != null && urlPreview.getUrl() != null) {
                        try {
                            noImageParent.setVisibility(View.GONE);
                            linkLayoutParent.setVisibility(View.VISIBLE);
                            linkUrlView.setText(new URL(urlPreview.getUrl()).getHost().replace("WWW.", "").replace("www.", ""));
                            linkLayoutParent.setTag(urlPreview.getUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorLogger.logError(e);
                            linkUrlView.setText("");
                            linkLayoutParent.setTag("");
                        }
                        // Uses kind 6 here, against kind 2 in mode 0, and passes the UrlPreview in
                        // place of the oembed.
                        linkLayoutParent.setOnClickListener(new FeedClickListener(6, this, urlPreview, campaignViewHolder));
                        if (CommonUtils.isNonEmptyString(urlPreview.getTitle())) {
                            campaignViewHolder.linkTitleView.setText(urlPreview.getTitle());
                        } else {
                            campaignViewHolder.linkTitleView.setText("");
                        }
                        if (!CommonUtils.isNonEmptyString(urlPreview.getThumbnail_url()) && !CommonUtils.isNonEmptyString(urlPreview.getTitle())) {
                            if (!CommonUtils.isNonEmptyString(urlPreview.getUrl())) {
                                ImageView linkImagePreview = campaignViewHolder.linkImagePreview;
                                linkImagePreview.setVisibility(View.GONE);
                                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                                return;
                            }
                            // Null URLs are excluded above, so only a non-empty URL reaches this
                            // load.
                            if (CommonUtils.isNonEmptyString(urlPreview.getUrl())) {
                                // Mode 1 prepares the URL with CommonUtils.ensureHttpsUrl, where
                                // mode 0 uses AppUtils.toHttpsUrl.
                                i0_2 request = picasso.d(CommonUtils.ensureHttpsUrl(urlPreview.getUrl()));
                                request.d = true;
                                request.a();
                                ImageView linkImagePreview = campaignViewHolder.linkImagePreview;
                                request.f(linkImagePreview, new app.social.campaign.ImageLoadCallback(campaignViewHolder, 1));
                            } else {
                                campaignViewHolder.linkImagePreview.setVisibility(View.GONE);
                                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            campaignViewHolder.linkLayoutParent.setVisibility(View.VISIBLE);
                            if (CommonUtils.isNonEmptyString(urlPreview.getThumbnail_url())) {
                                i0_2 request = picasso.d(CommonUtils.ensureHttpsUrl(urlPreview.getThumbnail_url()));
                                request.d = true;
                                request.a();
                                ImageView linkImagePreview = campaignViewHolder.linkImagePreview;
                                request.f(linkImagePreview, new app.social.campaign.ImageLoadCallback(campaignViewHolder, 0));
                            } else {
                                campaignViewHolder.linkImagePreview.setVisibility(View.GONE);
                                campaignViewHolder.placeholderLinkPreview.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        linkLayoutParent.setVisibility(View.GONE);
                        noImageParent.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a campaign holder with the mode's item layout. Every other type, including 1
        // and the error value -1, gets a progress-bar holder, since both non-zero branches inflate
        // the same layout.
        int mode = this.mode;
        switch (mode) {
            case 0:
                if (viewType != 0) {
                    if (viewType != 1) {
                        return new ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false));
                    }
                    return new ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false));
                }
                // The campaign holder also receives this adapter.
                return new CampaignViewHolder(this, q_2.b(parent, R.layout.sf_campaign_item, parent, false));
            default:
                if (viewType != 0) {
                    if (viewType != 1) {
                        return new LoadMoreViewHolder(q_2.b(parent, R.layout.item_progress_bar, parent, false));
                    }
                    return new LoadMoreViewHolder(q_2.b(parent, R.layout.item_progress_bar, parent, false));
                }
                // Mode 1 uses the plain campaign_item and item_progress_bar layouts in place of
                // the sf_ ones.
                return new app.social.campaign.CampaignViewHolder(this, q_2.b(parent, R.layout.campaign_item, parent, false));
        }
    }
}
