/*
 * Binds the feed detail screen layout. The constructor lets mapBindings fill an 86-slot array from
 * the inflated views, passes seven views and three included child bindings to the base class,
 * clears the bound views' tags and starts with a full invalidation. The callback, image request
 * and view model setters each store their value, raise one bit in dirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits, reads the view model's award selections, and pushes
 * the list, its visibility, the image request and the callback into the attachments preview
 * include, then flushes all three includes. Updates from the award-selection LiveData and the
 * child bindings arrive through onFieldChange, which marks a bit and, by returning true, lets the
 * base class schedule another pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.image.SequentialLiveData;
import app.recognition2.RecognitionViewModel;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.oblalin.aurora.commons.views.ObservableWebView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;
import com.oblalin.aurora.sfcore.views.SimpplrImageView;
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular;

import java.util.ArrayList;

public final class FeedDetailBinding extends FeedDetailBindingBase {

    /**
     * Records which child layouts are included inside which bound views, so mapBindings can create
     * their bindings in the right slots.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray idToIndex;

    static {
        // 86 is the slot count and matches the array size passed to mapBindings, so slots run from
        // 0 to 85.
        includedLayouts = new ViewDataBinding.IncludedLayouts(86);
        // The view in slot 4 hosts two includes whose bindings land in slots 15 and 16. The
        // constructor casts those slots to ActionLayoutBinding and FilesFeedLayoutBinding, so the
        // names, slot numbers and layout ids must stay in matching order.
        includedLayouts.setIncludes(4,
                new String[]{"sf_feed_images_videolayout", "sf_files_feed_layout"},
                new int[]{15, 16},
                new int[]{R.layout.sf_feed_images_videolayout, R.layout.sf_files_feed_layout});
        // The view in slot 6 hosts one include, stored in slot 14 and cast to
        // AttachmentsIncludeBinding by the constructor.
        includedLayouts.setIncludes(6,
                new String[]{"sf_attachments_preview_layout"},
                new int[]{14},
                new int[]{R.layout.sf_attachments_preview_layout});
    }

    /**
     * Pending-change bits: 0x1 award-selection LiveData, 0x2, 0x4 and 0x8 the three child
     * bindings, 0x10 callback, 0x20 image request, 0x40 view model, 0x80 full invalidation. The -1
     * start value is replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 7 have no entry because
        // mapBindings finds those views through their layout tags, and slots 14 to 16 come from
        // the include table.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.contentdetailNotificationLayout, 8);
        idToIndex.put(R.id.shimmer, 9);
        idToIndex.put(R.id.shared_post, 10);
        idToIndex.put(R.id.linkPreview, 11);
        idToIndex.put(R.id.linkPreview_campaign, 12);
        idToIndex.put(R.id.surveyAlertInDetails, 13);
        idToIndex.put(R.id.toolbar, 17);
        idToIndex.put(R.id.top_bar_layoutsection1, 18);
        idToIndex.put(R.id.backbutton_action, 19);
        idToIndex.put(R.id.textviewHeader, 20);
        idToIndex.put(R.id.nestedscrollView, 21);
        idToIndex.put(R.id.removePostLayout, 22);
        idToIndex.put(R.id.unionImage, 23);
        idToIndex.put(R.id.postRemovedTextView, 24);
        idToIndex.put(R.id.userLayout, 25);
        idToIndex.put(R.id.profilePicImageLayout, 26);
        idToIndex.put(R.id.imageUserProfile, 27);
        idToIndex.put(R.id.textViewUserName, 28);
        idToIndex.put(R.id.textViewUserDate, 29);
        idToIndex.put(R.id.favoriteParentLayout, 30);
        idToIndex.put(R.id.morebutton, 31);
        idToIndex.put(R.id.favoriteLayout, 32);
        idToIndex.put(R.id.favriouiteImage, 33);
        idToIndex.put(R.id.commentTextView, 34);
        idToIndex.put(R.id.imgRecognition, 35);
        idToIndex.put(R.id.txtRecognitionTitle, 36);
        idToIndex.put(R.id.txtRecognitionDesc, 37);
        idToIndex.put(R.id.view, 38);
        idToIndex.put(R.id.img1, 39);
        idToIndex.put(R.id.peopleContainer, 40);
        idToIndex.put(R.id.img2, 41);
        idToIndex.put(R.id.txtUsers, 42);
        idToIndex.put(R.id.flexboxLayout, 43);
        idToIndex.put(R.id.clMessage, 44);
        idToIndex.put(R.id.peopleProfilePic, 45);
        idToIndex.put(R.id.txtPeopleName, 46);
        idToIndex.put(R.id.txtPeopleMessage, 47);
        idToIndex.put(R.id.btnViewAward, 48);
        idToIndex.put(R.id.nominationContainer, 49);
        idToIndex.put(R.id.layoutCommentFailed, 50);
        idToIndex.put(R.id.failedimage, 51);
        idToIndex.put(R.id.commentFailed, 52);
        idToIndex.put(R.id.pollnotsupported, 53);
        idToIndex.put(R.id.likeParentLayout, 54);
        idToIndex.put(R.id.lLayoutLike, 55);
        idToIndex.put(R.id.linearLayoutLike, 56);
        idToIndex.put(R.id.likeDImage, 57);
        idToIndex.put(R.id.likeCount, 58);
        idToIndex.put(R.id.linearLayoutComment, 59);
        idToIndex.put(R.id.commentImage, 60);
        idToIndex.put(R.id.commentCount, 61);
        idToIndex.put(R.id.lastreplyparentlayout_reply, 62);
        idToIndex.put(R.id.showPreviousReplieslayout, 63);
        idToIndex.put(R.id.showpreviousTextView, 64);
        idToIndex.put(R.id.shownReplies, 65);
        idToIndex.put(R.id.progress_showMoreReplies, 66);
        idToIndex.put(R.id.repliesRecyclerView, 67);
        idToIndex.put(R.id.mentionRecyclerView, 68);
        idToIndex.put(R.id.snackbarTextView, 69);
        idToIndex.put(R.id.photosLayout, 70);
        idToIndex.put(R.id.images_recyclerview_horizontal, 71);
        idToIndex.put(R.id.attachedfilesLinearLayout, 72);
        idToIndex.put(R.id.attachedFileTextView, 73);
        idToIndex.put(R.id.errorFileUpload, 74);
        idToIndex.put(R.id.rl_post_container, 75);
        idToIndex.put(R.id.plusIcon, 76);
        idToIndex.put(R.id.postCommentEditText, 77);
        idToIndex.put(R.id.postButtonTextView, 78);
        idToIndex.put(R.id.postButtonProgressbar, 79);
        idToIndex.put(R.id.rLayoutNodataAvailable, 80);
        idToIndex.put(R.id.noresultstextview, 81);
        idToIndex.put(R.id.noresultstextviewText, 82);
        idToIndex.put(R.id.progress_bar_top_detail, 83);
        idToIndex.put(R.id.wb_place_holder_web_view_for_java_script, 84);
        idToIndex.put(R.id.transparent_view, 85);
    }

    /**
     * mapBindings walks the inflated view tree once and returns the 86-element array indexed by
     * the slots declared above; the private constructor then unpacks it.
     */
    public FeedDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, includedLayouts, idToIndex));
    }

    /**
     * Every cast below must match the view type in the layout, or a ClassCastException is thrown
     * while the binding is being built.
     */
    private FeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AttachmentsIncludeBinding) bindings[14],
                (ConstraintLayout) bindings[6],
                (LinearLayout) bindings[3],
                (FilesFeedLayoutBinding) bindings[16],
                (ActionLayoutBinding) bindings[15],
                (LinearLayout) bindings[4],
                (ConstraintLayout) bindings[5]);
        // Views without a field in the base binding are only type-checked here
        CustomTextView_Regular attachedFileTextView = (CustomTextView_Regular) bindings[73];
        LinearLayout attachedfilesLinearLayout = (LinearLayout) bindings[72];
        RelativeLayout backbuttonAction = (RelativeLayout) bindings[19];
        CustomTextView_Semibold btnViewAward = (CustomTextView_Semibold) bindings[48];
        ConstraintLayout clMessage = (ConstraintLayout) bindings[44];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold commentCount = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold) bindings[61];
        CustomTextView_Regular commentFailed = (CustomTextView_Regular) bindings[52];
        ImageView commentImage = (ImageView) bindings[60];
        CustomTextView_Regular commentTextView = (CustomTextView_Regular) bindings[34];
        View contentDetailNotificationLayout = (View) bindings[8];
        ImageView errorFileUpload = (ImageView) bindings[74];
        ImageView failedimage = (ImageView) bindings[51];
        RelativeLayout favoriteLayout = (RelativeLayout) bindings[32];
        RelativeLayout favoriteParentLayout = (RelativeLayout) bindings[30];
        ImageView favriouiteImage = (ImageView) bindings[33];
        FlexBoxLayout flexboxLayout = (FlexBoxLayout) bindings[43];
        CircleImageView imageUserProfile = (CircleImageView) bindings[27];
        RecyclerView imagesRecyclerviewHorizontal = (RecyclerView) bindings[71];
        ImageView img1 = (ImageView) bindings[39];
        ImageView img2 = (ImageView) bindings[41];
        ImageView imgRecognition = (ImageView) bindings[35];
        RelativeLayout lLayoutLike = (RelativeLayout) bindings[55];
        LinearLayout lastreplyparentlayoutReply = (LinearLayout) bindings[62];
        LinearLayout layoutCommentFailed = (LinearLayout) bindings[50];
        CustomTextView_Regular likeCount = (CustomTextView_Regular) bindings[58];
        SimpplrImageView likeDImage = (SimpplrImageView) bindings[57];
        LinearLayout likeParentLayout = (LinearLayout) bindings[54];
        LinearLayout linearLayoutComment = (LinearLayout) bindings[59];
        LinearLayout linearLayoutLike = (LinearLayout) bindings[56];
        View linkPreview = (View) bindings[11];
        View linkPreviewCampaign = (View) bindings[12];
        RecyclerView mentionRecyclerView = (RecyclerView) bindings[68];
        SimpplrImageView morebutton = (SimpplrImageView) bindings[31];
        NestedScrollView nestedscrollView = (NestedScrollView) bindings[21];
        FrameLayout nominationContainer = (FrameLayout) bindings[49];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold noresultstextview = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold) bindings[81];
        CustomTextView_Regular noresultstextviewText = (CustomTextView_Regular) bindings[82];
        FrameLayout peopleContainer = (FrameLayout) bindings[40];
        com.oblalin.aurora.commons.views.customtextview.CircleImageView peopleProfilePic = (com.oblalin.aurora.commons.views.customtextview.CircleImageView) bindings[45];
        LinearLayout photosLayout = (LinearLayout) bindings[70];
        SimpplrImageView plusIcon = (SimpplrImageView) bindings[76];
        LinearLayout pollnotsupported = (LinearLayout) bindings[53];
        ProgressBar postButtonProgressbar = (ProgressBar) bindings[79];
        ImageButton postButtonTextView = (ImageButton) bindings[78];
        PostMentionTopicEditText postCommentEditText = (PostMentionTopicEditText) bindings[77];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular postRemovedTextView = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[24];
        RelativeLayout profilePicImageLayout = (RelativeLayout) bindings[26];
        ProgressBar progressBarTopDetail = (ProgressBar) bindings[83];
        ProgressBar progressShowMoreReplies = (ProgressBar) bindings[66];
        RelativeLayout rLayoutNodataAvailable = (RelativeLayout) bindings[80];
        RelativeLayout rlPostContainer = (RelativeLayout) bindings[75];
        RelativeLayout removePostLayout = (RelativeLayout) bindings[22];
        RecyclerView repliesRecyclerView = (RecyclerView) bindings[67];
        View sharedPost = (View) bindings[10];
        View shimmer = (View) bindings[9];
        LinearLayout showPreviousReplieslayout = (LinearLayout) bindings[63];
        CustomTextView_Regular shownReplies = (CustomTextView_Regular) bindings[65];
        CustomTextView_Regular showpreviousTextView = (CustomTextView_Regular) bindings[64];
        CustomTextView_Regular snackbarTextView = (CustomTextView_Regular) bindings[69];
        View surveyAlertInDetails = (View) bindings[13];
        CustomTextView_Regular textViewUserDate = (CustomTextView_Regular) bindings[29];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold textViewUserName = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold) bindings[28];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold textviewHeader = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold) bindings[20];
        Toolbar toolbar = (Toolbar) bindings[17];
        RelativeLayout topBarLayoutsection1 = (RelativeLayout) bindings[18];
        View transparentView = (View) bindings[85];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular txtPeopleMessage = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[47];
        CustomTextView_Semibold txtPeopleName = (CustomTextView_Semibold) bindings[46];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular txtRecognitionDesc = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[37];
        CustomTextView_Semibold txtRecognitionTitle = (CustomTextView_Semibold) bindings[36];
        com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold txtUsers = (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold) bindings[42];
        ImageView unionImage = (ImageView) bindings[23];
        RelativeLayout userLayout = (RelativeLayout) bindings[25];
        View view = (View) bindings[38];
        ObservableWebView wbPlaceHolderWebViewForJavaScript = (ObservableWebView) bindings[84];
        // Registering the includes as contained bindings routes a rebind requested by a child
        // through this binding, where executeBindingsOn at the end of executeBindings carries it
        // out.
        setContainedBinding(this.attachmentsPreview);
        // Clearing the tags removes the markers mapBindings used to locate these views; from here
        // on the views are reached through fields.
        this.attachmentsView.setTag(null);
        this.postActionLayout.setTag(null);
        setContainedBinding(this.filesFeedLayout);
        setContainedBinding(this.imagesVideoLayout);
        this.bottomlayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[7]).setTag(null);
        this.contentdetailContainerLayout.setTag(null);
        // Tagging the root with this binding lets the binding be found again from its view, for
        // example through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Must run last: it replaces the -1 start value with the full-invalidation bit and
        // schedules the first executeBindings after every field above is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigning instead of OR-ing drops any single bits. That is harmless because 0x80 is part
        // of every mask tested in executeBindings (0xc1, 0xa0, 0x90).
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        // Children are invalidated too, so a full pass also rebinds every view inside the three
        // includes.
        attachmentsPreview.invalidateAll();
        imagesVideoLayout.invalidateAll();
        filesFeedLayout.invalidateAll();
        // Schedules executeBindings rather than running it now; several requests made before the
        // pass runs are handled by a single pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the child-change bits 0x2, 0x4 and 0x8.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending for the whole screen, because
        // executeBindings flushes the children as well.
        if (attachmentsPreview.hasPendingBindings()) {
            return true;
        }
        if (imagesVideoLayout.hasPendingBindings()) {
            return true;
        }
        if (filesFeedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setCallback(ImagesClickCallback callback) {
        this.callback = callback;
        synchronized (this) {
            // 0x10 together with 0x80 forms mask 0x90, the only condition under which
            // executeBindings passes the callback to the attachments preview.
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property id 25 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Bit 0x20 drives the image request hand-off to the attachments preview (mask 0xa0 = 0x80 | 0x20).
     */
    public final void setImageRequest(com.squareup.picasso.c0_2 imageRequest) {
        this.imageRequest = imageRequest;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(RecognitionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is part of mask 0xc1, so the next pass re-reads awardSelections from the
            // new view model and moves the LiveData registration to it.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Until an owner is set, the award-selection LiveData registered in executeBindings is not
        // observed, so list updates would not trigger a rebind. The includes get the same owner so
        // their own LiveData follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        attachmentsPreview.setLifecycleOwner(lifecycleOwner);
        imagesVideoLayout.setLifecycleOwner(lifecycleOwner);
        filesFeedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an object was registered under. Slot 0 is the award-selection
        // LiveData registered in executeBindings, and 1 to 3 are the child bindings. Returning
        // true makes the base class schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAwardSelections((SequentialLiveData<ArrayList<String>>) object, fieldId);
            case 1: {
                FilesFeedLayoutBinding filesFeedLayoutBinding = (FilesFeedLayoutBinding) object;
                return onChangeFilesFeedLayout(fieldId);
            }
            case 2: {
                ActionLayoutBinding imagesVideoLayoutBinding = (ActionLayoutBinding) object;
                return onChangeImagesVideoLayout(fieldId);
            }
            case 3: {
                AttachmentsIncludeBinding attachmentsPreviewBinding = (AttachmentsIncludeBinding) object;
                return onChangeAttachmentsPreview(fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelAwardSelections(SequentialLiveData<ArrayList<String>> ViewModelAwardSelections, int fieldId) {
        // fieldId 0 reports a change of the whole object, which is how a LiveData value update
        // arrives; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Records a whole-object change of the files include in bit 0x2, in the same way as the award
     * selections.
     */
    public final boolean onChangeFilesFeedLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Records a whole-object change of the images and video include in bit 0x4.
     */
    public final boolean onChangeImagesVideoLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Records a whole-object change of the attachments include in bit 0x8.
     */
    public final boolean onChangeAttachmentsPreview(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means setters called while this pass runs raise
        // bits for a new pass instead of being cleared here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read into locals once, so every step below uses the same snapshot even if
        // a setter runs meanwhile.
        ImagesClickCallback callback = this.callback;
        com.squareup.picasso.c0_2 imageRequest = this.imageRequest;
        RecognitionViewModel viewModel = this.viewModel;
        boolean viewModelAwardSelectionsSizeGt0 = false;
        SequentialLiveData<ArrayList<String>> viewModelAwardSelections = null;
        ArrayList<String> viewModelAwardSelectionsGetValue = null;
        int viewModelAwardSelectionsSizeGt0VISIBLEVISIBLEGONE = 0;
        int viewModelAwardSelectionsGetValueSize = 0;

        // 0xc1 = 0x80 | 0x40 | 0x01: recompute on a full invalidation, a new view model, or an
        // update of the award-selection LiveData.
        if ((dirtyFlags & 0xc1L) != 0) {
            if (viewModel != null) {
                // read viewModel.awardSelections
                viewModelAwardSelections = viewModel.awardSelections;
            }
            // Called even when the LiveData is null, so a registration left from an earlier view
            // model is dropped. A non-null LiveData reports later updates as onFieldChange(0, …).
            updateLiveDataRegistration(0, viewModelAwardSelections);

            if (viewModelAwardSelections != null) {
                // read viewModel.awardSelections.getValue()
                viewModelAwardSelectionsGetValue = viewModelAwardSelections.getValue();
            }

            // A null at any step leaves the size at 0, so a missing view model, LiveData or value
            // hides the preview.
            if (viewModelAwardSelectionsGetValue != null) {
                // read viewModel.awardSelections.getValue().size()
                viewModelAwardSelectionsGetValueSize = viewModelAwardSelectionsGetValue.size();
            }
            // read viewModel.awardSelections.getValue().size() > 0
            viewModelAwardSelectionsSizeGt0 = safeUnbox((viewModelAwardSelectionsGetValueSize) > (0));
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModelAwardSelectionsSizeGt0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // read viewModel.awardSelections.getValue().size() > 0 ? View.VISIBLE : View.GONE
            viewModelAwardSelectionsSizeGt0VISIBLEVISIBLEGONE = viewModelAwardSelectionsSizeGt0 ? View.VISIBLE : View.GONE;
        }
        // Example: a list of 2 entries gives size 2, true and View.VISIBLE, so the preview shows
        // both. An empty list gives size 0 and View.GONE, while setAttachments still receives the
        // empty list.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.attachmentsPreview.setAttachments(viewModelAwardSelectionsGetValue);
            this.attachmentsPreview.getRoot().setVisibility(viewModelAwardSelectionsSizeGt0VISIBLEVISIBLEGONE);
        }
        // Because 0x80 is in the mask, a full pass also pushes the request, which is null if
        // setImageRequest was never called.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.attachmentsPreview.setImageRequest(imageRequest);
        }
        // 0x90 = 0x80 | 0x10: the callback is pushed after setCallback or a full invalidation, and
        // is null if it was never set.
        if ((dirtyFlags & 0x90L) != 0) {
            this.attachmentsPreview.setCallback(callback);
        }
        // The includes are flushed in this same pass, after their variables were set above, so
        // they bind with the new values instead of waiting for a later frame.
        executeBindingsOn(attachmentsPreview);
        executeBindingsOn(imagesVideoLayout);
        executeBindingsOn(filesFeedLayout);
    }
}
