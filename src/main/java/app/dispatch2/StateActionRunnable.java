/*
 * Wraps one deferred UI action in a Runnable. The integer type picks the action, and target and
 * argument are cast to the classes that action needs. Many types react to a NetworkStateEvent by
 * switching a screen between online and offline display and updating a flag. The other types open
 * the favourites screen, clear a reply highlight, or copy a standardized date into a list item and
 * refresh that adapter row. The rest open a URL, load a reply attachment, focus the comment box,
 * or report a deleted post. Nothing checks that target and argument match the type except the
 * casts in run(), which throw ClassCastException on a mismatch.
 */
package app.dispatch2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.events.AnalyticsEvent;

import app.tracking.ActionSubjectHolder;
import app.tracking.ProgressSubjectHolder;

import campaign.InfoCampaignHolder;
import app.social.campaign.ShareCampaignHolder;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.base.NetworkActivity;
import com.oblalin.aurora.sfcore.NetworkEventConsumer;
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFeedAdapter;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyHolder;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity;
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity;
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem;
import com.oblalin.aurora.zeus.model.feed.FeedItem2;
import com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintainanceSegmentsActivity;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyAttachmentConsumer;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedEventsObserver;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment;

import network.NetworkStateEvent;

import app.devicetoken.ContentSource;

import app.api.ContentActions;

import app.feedback.ResultConsumer;

import app.calendar.model.EventDetailDateModel;

import model2.EventItem;

import app.events2.EventsObserver;

import feeddate.FeedEventDateModel;

import feed.event.CommentCountEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import app.core2.ErrorLogger;

import maintenance.MaintenanceNetworkConsumer;

import media.AvatarGroupUtils;

import org.json.JSONObject;

import app.renrevo.SitesListObserver;

import app.util.ListUtils;

import app.listeners2.ActivityEventConsumer;

/**
 * One class serves many unrelated actions. A caller must pick a type and pass a target and
 * argument of exactly the classes that branch casts to.
 */
public final class StateActionRunnable implements Runnable {
    /**
     * The object the action works on, such as an activity, fragment, adapter or observer. Its real
     * class depends on type and is only known once run() casts it.
     */
    public final Object target;
    /**
     * The action's input, such as a NetworkStateEvent, Intent, URL string, view holder, date
     * model, attachment or post id. Like target, its class is fixed by type.
     */
    public final Object argument;
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases. Any other value, negative
     * ones included, falls to the default branch, which treats argument as a NetworkStateEvent for
     * the second FolderActivity class.
     */
    public final int type;

    /**
     * General constructor. It stores the three values as given and checks none of them, so a wrong
     * pairing only shows up when run() executes.
     */
    public StateActionRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    // The type selects which action runs on target with argument.
    @Override
    public void run() {
        // Each branch casts target and argument again on every use rather than holding them in
        // locals. Each branch returns at its end, so no case falls through to the next.
        switch (this.type) {
            // Network change for a NetworkActivity reached through an EventDispatcher. Unlike most
            // network branches, this one sets its flag on both connect and disconnect.
            case 0:
                // Only the connected and not-connected states do anything. Any other state of the
                // event returns without touching the activity.
                switch (((NetworkStateEvent) this.argument).state) {
                    // On connect, only the flag is set and no online display is shown.
                    case NETWORK_STATE_CONNECTED:
                        ((NetworkActivity) ((EventDispatcher) this.target).activity).alreadyConnected = true;
                        return;
                    // The flag is cleared before showOfflineMode runs. Most other branches call
                    // showOfflineMode first and clear their flag afterwards.
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((NetworkActivity) ((EventDispatcher) this.target).activity).alreadyConnected = false;
                        ((NetworkActivity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        return;
                    // Any state other than the two handled ones is ignored.
                    default:
                        return;
                }
            // Network change for the activity held by a NetworkEventConsumer. Both transitions set
            // alreadyconnected and then call the matching callback, with no check of the previous
            // flag value.
            case 1:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        ((NetworkEventConsumer) this.target).activity.alreadyconnected = true;
                        ((NetworkEventConsumer) this.target).activity.onNetworkAvailableNew();
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((NetworkEventConsumer) this.target).activity.alreadyconnected = false;
                        ((NetworkEventConsumer) this.target).activity.onNetworkUnavailableNew();
                        return;
                    default:
                        return;
                }
            // Opens the favourites screen, using the FavouriteBaseFragment from the sfcore
            // package. Case 16 repeats these steps with the zeus package's fragment class.
            case 2: {
                // getExtras() returns null when the Intent carries no extras, and the getInt call
                // would then throw. The Intent must therefore carry a "tab" int. A missing "tab"
                // key inside existing extras reads as 0.
                int tab = ((Intent) this.argument).getExtras().getInt("tab");
                Fragment favouritesFragment = new FavouriteBaseFragment();
                Bundle bundle = new Bundle();
                // The tab read from the Intent is handed to the fragment under a different key,
                // "positions".
                bundle.putInt("positions", tab);
                favouritesFragment.setArguments(bundle);
                ((Home_BaseActivity) this.target).selectedMenuId = R.drawable.favourites_detail;
                ((Home_BaseActivity) this.target).updateTitleForMenu();
                // selectedMenuId is set and the title updated before the transaction, because the
                // transaction name on the following lines is built from the same selectedMenuId.
                FragmentManager fragmentManager = ((Home_BaseActivity) this.target).getSupportFragmentManager();
                // a_2 is created on this activity's fragment manager. It then receives the
                // container id, the new fragment, its class name as tag and the number 1, then a
                // name string, and finally h().
                androidx.fragment.app.a_2 homescreenTransaction = new androidx.fragment.app.a_2(fragmentManager);
                homescreenTransaction.d(R.id.container_layout, favouritesFragment, FavouriteBaseFragment.class.getName(), 1);
                // The name is "home" followed by the numeric menu id. With a selectedMenuId of 42
                // it would be "home42".
                homescreenTransaction.c("home" + ((Home_BaseActivity) this.target).selectedMenuId);
                homescreenTransaction.h();
                return;
            }
            // Network change for the activity held by a ResultConsumer, using featureEnabled as
            // its online flag.
            case 3:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        // The online display is shown only when the flag says the screen was
                        // offline. This branch never sets the flag back to true.
                        if (!((ResultConsumer) this.target).activity.featureEnabled) {
                            ((ResultConsumer) this.target).activity.showOnlineMode();
                        }
                        return;
                    // The offline display is shown first and then the flag is cleared, so the next
                    // connect event will show the online display again.
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((ResultConsumer) this.target).activity.showOfflineMode();
                        ((ResultConsumer) this.target).activity.featureEnabled = false;
                        return;
                    default:
                        return;
                }
            case 4:
                // Clears a highlighted reply in the sfcore ReplyFeedAdapter. It returns with no
                // change when the adapter's activity or the holder's layout is null, because the
                // drawable lookup needs the activity.
                if (((ReplyFeedAdapter) this.target).activity == null || ((ReplyHolder) this.argument).replyLayout == null) {
                    return;
                }
                ((ReplyFeedAdapter) this.target).highlightedId = "";
                ((ReplyHolder) this.argument).replyLayout.setBackground(ListUtils.getDrawable(((ReplyFeedAdapter) this.target).activity, R.drawable.reply_background));
                return;
            // Network change for the sfcore FilePreview_Activity behind an EventDispatcher, gated
            // by its isOnline flag.
            case 5:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((FilePreview_Activity) ((EventDispatcher) this.target).activity).isOnline) {
                            ((FilePreview_Activity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((FilePreview_Activity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((FilePreview_Activity) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            case 6:
                // The outer list is indexed by the model's adapter position and holds ArrayLists
                // of EventItem, with getPosition picking the item inside. Only the outer index is
                // compared with the list size: an adapter position of 3 with 3 groups returns
                // early.
                if (((EventsObserver) this.target).fragment.items.size() <= ((EventDetailDateModel) this.argument).getAdapterPosition())
                    return;

                ((EventItem) ((ArrayList) ((EventsObserver) this.target).fragment.items.get(((EventDetailDateModel) this.argument).getAdapterPosition())).get(((EventDetailDateModel) this.argument).getPosition())).setStandardizedEvent(((EventDetailDateModel) this.argument));
                ((EventsObserver) this.target).fragment.adapter.notifyItemChanged(((EventDetailDateModel) this.argument).getAdapterPosition());
                // The date is copied into the EventItem and then the whole group row is refreshed,
                // so the adapter redraws every item in that group.
                return;
            // Network change for InfoCampaignActivity reached through an InfoCampaignHolder, gated
            // by isOnline.
            case 7:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((InfoCampaignActivity) ((InfoCampaignHolder) this.target).activity).isOnline) {
                            ((InfoCampaignActivity) ((InfoCampaignHolder) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((InfoCampaignActivity) ((InfoCampaignHolder) this.target).activity).showOfflineMode();
                        ((InfoCampaignActivity) ((InfoCampaignHolder) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Network change for ShareCampaignActivity reached through a ShareCampaignHolder. Here
            // isSnackbarShown plays the same role that isOnline plays in the neighbouring
            // branches.
            case 8:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        // With isSnackbarShown false, connecting shows the online display. The
                        // flag is only cleared, on disconnect, in this branch.
                        if (!((ShareCampaignActivity) ((ShareCampaignHolder) this.target).activity).isSnackbarShown) {
                            ((ShareCampaignActivity) ((ShareCampaignHolder) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((ShareCampaignActivity) ((ShareCampaignHolder) this.target).activity).showOfflineMode();
                        ((ShareCampaignActivity) ((ShareCampaignHolder) this.target).activity).isSnackbarShown = false;
                        return;
                    default:
                        return;
                }
            // Network change for ShareCampaignEditTextActivity behind an EventDispatcher, gated by
            // its isConnected flag.
            case 9:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((ShareCampaignEditTextActivity) ((EventDispatcher) this.target).activity).isConnected) {
                            ((ShareCampaignEditTextActivity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((ShareCampaignEditTextActivity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((ShareCampaignEditTextActivity) ((EventDispatcher) this.target).activity).isConnected = false;
                        return;
                    default:
                        return;
                }
            // Network change for the sfcore AttachedFiles_Activity. Case 27 handles the zeus
            // package's class of the same name.
            case 10:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((AttachedFiles_Activity) ((EventDispatcher) this.target).activity).isOnline) {
                            ((AttachedFiles_Activity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((AttachedFiles_Activity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((AttachedFiles_Activity) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Network change for the sfcore FilesCategoryListing. Case 28 handles the zeus
            // package's class of the same name.
            case 11:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((FilesCategoryListing) ((EventDispatcher) this.target).activity).isOnline) {
                            ((FilesCategoryListing) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((FilesCategoryListing) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((FilesCategoryListing) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Network change for the sfcore FolderActivity. The default branch handles the zeus
            // package's class of the same name.
            case 12:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((FolderActivity) ((EventDispatcher) this.target).activity).isOnline) {
                            ((FolderActivity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((FolderActivity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((FolderActivity) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Network change for LinkVideosViewActivity, where keepAwake is the field read on
            // connect and cleared on disconnect.
            case 13:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((LinkVideosViewActivity) ((EventDispatcher) this.target).activity).keepAwake) {
                            ((LinkVideosViewActivity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((LinkVideosViewActivity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((LinkVideosViewActivity) ((EventDispatcher) this.target).activity).keepAwake = false;
                        return;
                    default:
                        return;
                }
            // Copies a standardized event date into the fragment held by a SitesListObserver. It
            // returns early when the fragment is not attached to its host, as reported by
            // isAdded().
            case 14:
                if (!((SitesListObserver) this.target).fragment.isAdded())
                    return;

                // The grouped list may not exist yet, so a null list stops the update. Once it
                // exists, it is indexed by the model's adapterPosition and position fields with no
                // size check.
                if (((SitesListObserver) this.target).fragment.groupedEvents == null)
                    return;

                ((EventItem) ((ArrayList) ((SitesListObserver) this.target).fragment.groupedEvents.get(((EventDetailDateModel) this.argument).adapterPosition)).get(((EventDetailDateModel) this.argument).position)).setStandardizedEvent(((EventDetailDateModel) this.argument));
                ((SitesListObserver) this.target).fragment.eventsAdapter.notifyItemChanged(((EventDetailDateModel) this.argument).adapterPosition);
                return;
            // Opens the URL held in argument with an ACTION_VIEW Intent from the login activity.
            // The second constructor builds this type.
            case 15:
                try {
                    // Uri.parse accepts any string without validating it. Whether something can
                    // open the link is only known when startActivity runs.
                    Intent i4 = new Intent("android.intent.action.VIEW", Uri.parse((String) this.argument));
                    ((ZeusLoginActivity) this.target).startActivity(i4);
                } catch (ActivityNotFoundException e2) {
                    // When no installed activity handles the Intent, the exception is printed and
                    // the action ends with nothing shown to the user.
                    e2.printStackTrace();
                }
                return;
            // Same favourites navigation as case 2. The only difference is the zeus package's
            // FavouriteBaseFragment, used both for the new fragment and for its tag.
            case 16: {
                int tab = ((Intent) this.argument).getExtras().getInt("tab");
                FragmentManager fragmentManager = ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.target).getSupportFragmentManager();
                // The tag on the transaction below uses this same zeus class name, so the fragment
                // and its tag stay consistent.
                Fragment favouritesFragment = new com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("positions", tab);
                favouritesFragment.setArguments(bundle);
                ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.target).selectedMenuId = R.drawable.favourites_detail;
                ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.target).updateTitleForMenu();
                androidx.fragment.app.a_2 homescreenTransaction = new androidx.fragment.app.a_2(fragmentManager);
                homescreenTransaction.d(R.id.container_layout, favouritesFragment, com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment.class.getName(), 1);
                homescreenTransaction.c("home" + ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.target).selectedMenuId);
                homescreenTransaction.h();
                return;
            }
            // Network change for the activity held by an ActivityEventConsumer, gated by
            // featureEnabled.
            case 17:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((ActivityEventConsumer) this.target).activity.featureEnabled) {
                            ((ActivityEventConsumer) this.target).activity.showOnlineMode();
                        }
                        // On connect, ContentActions is notified whatever the flag was, even when
                        // no online display is shown. Disconnect does not notify it.
                        ContentActions.getInstance().onNetworkConnected();
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((ActivityEventConsumer) this.target).activity.showOfflineMode();
                        ((ActivityEventConsumer) this.target).activity.featureEnabled = false;
                        return;
                    default:
                        return;
                }
            // Network change for MaintainanceSegmentsActivity reached through a
            // MaintenanceNetworkConsumer, gated by isOnline.
            case 18:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((MaintainanceSegmentsActivity) ((MaintenanceNetworkConsumer) this.target).activity).isOnline) {
                            ((MaintainanceSegmentsActivity) ((MaintenanceNetworkConsumer) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((MaintainanceSegmentsActivity) ((MaintenanceNetworkConsumer) this.target).activity).showOfflineMode();
                        ((MaintainanceSegmentsActivity) ((MaintenanceNetworkConsumer) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Same highlight reset as case 4, but for the zeus ReplyListAdapter and
            // ReplyViewHolder. The null checks on the activity and the layout are split into two
            // returns here.
            case 19:
                if (((ReplyListAdapter) this.target).activity == null) return;
                if (((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.argument).replyLayout == null) {
                    return;
                }
                ((ReplyListAdapter) this.target).highlightedId = "";
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.argument).replyLayout.setBackground(ListUtils.getDrawable(((ReplyListAdapter) this.target).activity, R.drawable.reply_background));
                return;
            // Loads the attachment from its URI string on an io() thread and delivers the result
            // on the Android main thread.
            case 20:
                AvatarGroupUtils.fromUri(((ReplyFragment) this.target).getContext(), Uri.parse(((AttachedFileItem) this.argument).attachmentUri))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReplyAttachmentConsumer(1, this));
                return;
            // Moves attention to the reply input. It does nothing when the fragment is no longer
            // attached to an activity, because the system service lookup below needs that
            // activity.
            case 21:
                if (((ReplyFragment) this.target).getActivity() == null) {
                    return;
                }
                // With accessibility enabled, the layout passed as argument sends an accessibility
                // event of type 8 instead of raising the keyboard.
                if (((AccessibilityManager) ((ReplyFragment) this.target).getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled()) {
                    ((RelativeLayout) this.argument).sendAccessibilityEvent(8);
                } else {
                    // The input method service is taken from the edit text's own context rather
                    // than from the activity.
                    InputMethodManager imm = (InputMethodManager) ((ReplyFragment) this.target).commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    ((ReplyFragment) this.target).commentEditText.requestFocus();
                    // The edit text requests focus before showSoftInput is called, because the
                    // keyboard is shown for that view and the call may have no effect on a view
                    // without focus.
                    imm.showSoftInput(((ReplyFragment) this.target).commentEditText, 0);
                }
                return;
            // Network change for the zeus package's FilePreview_Activity, gated by isOnline like
            // case 5.
            case 22:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity) ((EventDispatcher) this.target).activity).isOnline) {
                            ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Handles a deleted post whose id is the string argument. It sends an analytics event,
            // announces the deletion on two shared subjects, and may switch the feed to its empty
            // view.
            case 23:
                JSONObject deletePostObject;
                AnalyticsEvent postDeleteEvent = AnalyticsEvent.postDelete;
                JSONObject postObject = new JSONObject();
                try {
                    deletePostObject = postObject;
                    // post_id is put first, so if a later put throws, the tracked object still
                    // holds at least the id.
                    deletePostObject.put("post_id", (String) this.argument);
                    // The post type depends on where the feed is shown. A fragment whose
                    // contentSource is CONTENT labels the deletion "comment", and any other source
                    // labels it "post".
                    if (((FeedFragment) this.target).contentSource == ContentSource.CONTENT)
                        deletePostObject.put("post_type", "comment");
                    else
                        deletePostObject.put("post_type", "post");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // A JSON failure is logged both to the console and through ErrorLogger. The
                    // event is still tracked below with whatever was put before the failure.
                    ErrorLogger.logException(e2);
                }
                // postObject and deletePostObject are the same object, so the fields put above are
                // what gets tracked.
                ListUtils.trackEvent(postDeleteEvent, postObject);

                // The comment-count event is marked as a deletion and tagged with the "contentId"
                // from the fragment's arguments. getArguments() must be non-null for this branch
                // to finish.
                CommentCountEvent textFlag = new CommentCountEvent();
                textFlag.isDeleted = true;
                ((FeedFragment) this.target).feedList.size();
                // ActionSubjectHolder's subject receives the count event, and
                // ProgressSubjectHolder's subject receives a Pair of the post id and TRUE. Both
                // are emitted before the empty-view check.
                textFlag.contentId = ((FeedFragment) this.target).getArguments().getString("contentId");
                ((PublishSubject) ActionSubjectHolder.getInstance().subject).onNext(textFlag);
                ((PublishSubject) ProgressSubjectHolder.getInstance().subject).onNext(new Pair((String) this.argument, Boolean.TRUE));
                // The empty view appears when the feed has no items, or exactly one item whose
                // post type is "writepost" in any letter case. A single item of type "WritePost"
                // shows it, while one item of type null or "text" does not.
                if (((FeedFragment) this.target).feedList.size() == 0 || (((FeedFragment) this.target).feedList.size() == 1 && ((FeedItem2) ((FeedFragment) this.target).feedList.get(0)).getPostType() != null && ((FeedItem2) ((FeedFragment) this.target).feedList.get(0)).getPostType().equalsIgnoreCase("writepost")))
                    ((FeedFragment) this.target).showEmptyView();
                return;
            // Applies a date model to a feed row held by the fragment behind a FeedEventsObserver.
            // A position equal to or past the list size returns with no change: position 5 with 5
            // items returns.
            case 24:
                if (((FeedEventsObserver) this.target).fragment.feedList.size() <= ((FeedEventDateModel) this.argument).position)
                    return;

                // Only a "groupedtimelines" post has its child post, chosen by childPosition,
                // given the new date on its posted-on value. The row at position is refreshed
                // either way, so other post types are only redrawn.
                if (((FeedItem2) ((FeedEventsObserver) this.target).fragment.feedList.get(((FeedEventDateModel) this.argument).position)).getPostType().equalsIgnoreCase("groupedtimelines")) {
                    ((FeedItem2) ((FeedItem2) ((FeedEventsObserver) this.target).fragment.feedList.get(((FeedEventDateModel) this.argument).position)).getListOfPost().get(((FeedEventDateModel) this.argument).childPosition)).getPostedOn().setEventStandardDate(((FeedEventDateModel) this.argument));
                }
                ((FeedEventsObserver) this.target).fragment.feedAdapter.notifyItemChanged(((FeedEventDateModel) this.argument).position);
                return;
            // Sets the standardized event on the feed item at position and refreshes that row. The
            // guard only stops an empty list, and position is not compared with the list size.
            case 25:
                if (((FeedEventsObserver) this.target).fragment.feedList.size() <= 0)
                    return;

                ((FeedItem2) ((FeedEventsObserver) this.target).fragment.feedList.get(((FeedEventDateModel) this.argument).position)).setStandardizedEvent(((FeedEventDateModel) this.argument));
                ((FeedEventsObserver) this.target).fragment.feedAdapter.notifyItemChanged(((FeedEventDateModel) this.argument).position);
                return;
            // Like case 25, but the date goes to the item's posted-on value instead of the item
            // itself. The same empty-list guard applies.
            case 26:
                if (((FeedEventsObserver) this.target).fragment.feedList.size() <= 0)
                    return;

                ((FeedItem2) ((FeedEventsObserver) this.target).fragment.feedList.get(((FeedEventDateModel) this.argument).position)).getPostedOn().setEventStandardDate(((FeedEventDateModel) this.argument));
                ((FeedEventsObserver) this.target).fragment.feedAdapter.notifyItemChanged(((FeedEventDateModel) this.argument).position);
                return;
            // Network change for the zeus package's AttachedFiles_Activity, gated by isOnline like
            // case 10.
            case 27:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity) ((EventDispatcher) this.target).activity).isOnline) {
                            ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Network change for the zeus package's FilesCategoryListing, gated by isOnline like
            // case 11.
            case 28:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.FilesCategoryListing) ((EventDispatcher) this.target).activity).isOnline) {
                            ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.FilesCategoryListing) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.FilesCategoryListing) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.FilesCategoryListing) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
            // Reached by type 29 and by any other value without its own case. It handles a network
            // change for the zeus package's FolderActivity, gated by isOnline like case 12.
            default:
                switch (((NetworkStateEvent) this.argument).state) {
                    case NETWORK_STATE_CONNECTED:
                        if (!((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder.FolderActivity) ((EventDispatcher) this.target).activity).isOnline) {
                            ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder.FolderActivity) ((EventDispatcher) this.target).activity).showOnlineMode();
                        }
                        return;
                    case NETWORK_STATE_NOT_CONNECTED:
                        ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder.FolderActivity) ((EventDispatcher) this.target).activity).showOfflineMode();
                        ((com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder.FolderActivity) ((EventDispatcher) this.target).activity).isOnline = false;
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Shortcut for the URL action. It fixes type at 15 so run() opens the given URL from this
     * login activity. The assignment order has no effect, since all three fields are final and set
     * once.
     */
    public StateActionRunnable(ZeusLoginActivity activity, String url) {
        this.type = 15;
        this.argument = url;
        this.target = activity;
    }
}
