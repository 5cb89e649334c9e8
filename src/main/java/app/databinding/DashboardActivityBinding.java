/*
 * Concrete binding for the dashboard activity item: it resolves the views from the layout and
 * tracks what changed in a dirty-flag bit set. On each pass it pushes the cheer and comment counts
 * into text views and forwards the item, the c0_2 value and the callback to the included
 * AwardDetailBinding. Setters and field changes only set bits and request a rebind;
 * executeBindings snapshots and clears the bits under the lock, then updates only the sections
 * whose mask overlaps them. Bit 32 is the full rebind, 2 the c0_2 value and 8 the callback, and
 * the count section also runs on bit 4. A click on the comment layout sends the current item to
 * the callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.simpplr.cb.envestnet.R;
import com.google.android.material.datepicker.z_2;
import com.squareup.picasso.c0_2;
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem;
import com.oblalin.aurora.commons.model.recognition_hub.Cheers;
import com.oblalin.aurora.commons.model.recognition_hub.Comments;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.recognition_hub.generated.callback.OnClickListener;

public final class DashboardActivityBinding extends ActivityItemBinding implements OnClickListener.Listener {
    /**
     * There are 22 slots; slot 0, the root, includes dashboard_activity_layout_view at slot 4,
     * which the private constructor casts to AwardDetailBinding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(22);
    /**
     * Maps view ids that carry no binding tags to slots 5 to 21 of the array that mapBindings
     * returns.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 32.
     */
    public long dirtyFlags = -1;
    /**
     * Because it is final, it is attached to commentLayout only in the full-rebind section of
     * executeBindings.
     */
    public final z_2 mCallback74;

    static {
        INCLUDES.setIncludes(0, new String[]{"dashboard_activity_layout_view"}, new int[]{4}, new int[]{R.layout.dashboard_activity_layout_view});
        VIEW_IDS.put(R.id.cheerLayout, 5);
        VIEW_IDS.put(R.id.cheerImageView, 6);
        VIEW_IDS.put(R.id.cheerTitleTextView, 7);
        VIEW_IDS.put(R.id.commentImage, 8);
        VIEW_IDS.put(R.id.commentTitle, 9);
        VIEW_IDS.put(R.id.space1, 10);
        VIEW_IDS.put(R.id.lastReplyLine, 11);
        VIEW_IDS.put(R.id.lastUserImage, 12);
        VIEW_IDS.put(R.id.lastUserName, 13);
        VIEW_IDS.put(R.id.lastComment, 14);
        VIEW_IDS.put(R.id.totalReplies, 15);
        VIEW_IDS.put(R.id.space, 16);
        VIEW_IDS.put(R.id.groupLastComment, 17);
        VIEW_IDS.put(R.id.view1, 18);
        VIEW_IDS.put(R.id.view2, 19);
        VIEW_IDS.put(R.id.view3, 20);
        VIEW_IDS.put(R.id.viewGroup3, 21);
    }

    public DashboardActivityBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, INCLUDES, VIEW_IDS));
    }

    private DashboardActivityBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 1 to 3 hold the views that carry binding tags, which is why their tags are cleared
        // below once they are resolved.
        super(dataBindingComponent, view, (CustomTextView_Regular) objArr[1], (ImageView) objArr[6], (ConstraintLayout) objArr[5], (CustomTextView_Regular) objArr[3], (ConstraintLayout) objArr[2], (Group) objArr[17], (CustomTextView_Regular) objArr[14], (View) objArr[11], (CircleImageView) objArr[12], (CustomTextView_Semibold) objArr[13], (AwardDetailBinding) objArr[4], (Space) objArr[16], (CustomTextView_Regular) objArr[15]);
        this.cheerCount.setTag(null);
        this.commentCount.setTag(null);
        this.commentLayout.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Registers recognitionLayout as a child of this binding.
        setContainedBinding(this.recognitionLayout);
        // Lets a later lookup on the root view return this binding instead of creating a new one.
        view.setTag(R.id.dataBinding, this);
        this.mCallback74 = new z_2(this, 1, 2);
        // Runs last so that the first pass finds every final field, including mCallback74, already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask that executeBindings tests, so it rebinds each section;
            // assigning it drops the other pending bits because 32 covers them.
            this.dirtyFlags = 32;
        }
        this.recognitionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still pending if the included binding has unflushed bits of its own.
        if (this.recognitionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0 with property id 0, meaning the whole object changed, sets bit 1;
        // returning false tells the base class that no rebind is needed.
        if (i != 0) {
            return false;
        }
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setImageLoader(c0_2 picasso) {
        this.imageLoader = picasso;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies observers of this binding under property id 150, then schedules the pass that
        // applies bit 2.
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setCallback(IActivityListCallback iActivityListCallback) {
        this.mCallback = iActivityListCallback;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        int i;
        int i2;
        String str;
        String valueOf2;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing under the lock means a setter that runs during this pass sets fresh bits
            // for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        c0_2 picasso = this.imageLoader;
        ActivityItem activityItem = this.activityItem;
        IActivityListCallback iActivityListCallback = this.mCallback;
        // 36 is bits 4 and 32, so the counts are recomputed on a full rebind or when bit 4 is set.
        long j2 = j & 36;
        if (j2 != 0) {
            String valueOf;
            Cheers cheers;
            Comments comments;
            if (activityItem != null) {
                cheers = activityItem.getCheers();
                comments = activityItem.getComments();
            } else {
                comments = null;
                cheers = null;
            }
            Integer count;
            if (cheers != null) {
                count = cheers.getCount();
            } else {
                count = null;
            }
            Integer count2;
            if (comments != null) {
                count2 = comments.getCount();
            } else {
                count2 = null;
            }
            if (count != null) {
                valueOf = count.toString();
            } else {
                valueOf = null;
            }
            // safeUnbox turns null into 0, so a missing count is treated as none.
            boolean z = ViewDataBinding.safeUnbox(count) > 0;
            boolean z2 = ViewDataBinding.safeUnbox(count2) > 0;
            if (count2 != null) {
                valueOf2 = count2.toString();
            } else {
                valueOf2 = null;
            }
            if (j2 != 0) {
                if (z) {
                    j |= 128;
                } else {
                    j |= 64;
                }
            }
            if ((j & 36) != 0) {
                if (z2) {
                    j |= 512;
                } else {
                    j |= 256;
                }
            }
            // Example: 3 cheers gives the text "3" and visibility 0 (VISIBLE); 0 or null cheers
            // gives INVISIBLE (4), which keeps its space, while zero comments gives GONE (8).
            i = z ? 0 : 4;
            i2 = z2 ? 0 : 8;
            str = valueOf;
        } else {
            i = 0;
            i2 = 0;
            str = null;
            valueOf2 = null;
        }
        long j3 = 40 & j;
        if ((36 & j) != 0) {
            this.cheerCount.setVisibility(i);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cheerCount, str);
            this.commentCount.setVisibility(i2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, valueOf2);
            // The child gets the same item object in the same section, so its award view and these
            // counts stay in step.
            this.recognitionLayout.setActivityItem(activityItem);
        }
        if ((j & 32) != 0) {
            this.commentLayout.setOnClickListener(this.mCallback74);
        }
        if ((j & 34) != 0) {
            this.recognitionLayout.setImageLoader(picasso);
        }
        if (j3 != 0) {
            this.recognitionLayout.setActivityListCallback(iActivityListCallback);
        }
        // Flushes the child's pending bindings now so both layouts update in one pass.
        this.recognitionLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Reads the fields at click time, so the latest item and callback are used; with no
        // callback the click does nothing, and a null item is passed on unchanged.
        ActivityItem activityItem = this.activityItem;
        IActivityListCallback iActivityListCallback = this.mCallback;
        if (iActivityListCallback != null) {
            iActivityListCallback.comment(activityItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
