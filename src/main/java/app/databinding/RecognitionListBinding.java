/*
 * Binds the awards list screen to its view model and a colour. Bits 1 and 2 mark changes to the
 * hasData and errorVisibility live data, bit 8 a new view model and bit 16 a full invalidate; bits
 * 4 and 16 gate the colour background. executeBindings takes and clears the bits under the lock
 * and recomputes only the values whose masks are hit. It re-registers each live-data observer
 * whenever it reads that source. Each result is applied only when its own mask is set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.awards.UiUtils;
import app.recognition4.AwardsViewModel;
import app.tasks.Utils;
import ui.error.ErrorViewModel;

import kotlinx.coroutines.a0_2;

public final class RecognitionListBinding extends BaseListBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Maps layout ids to slots 4 to 7 of the eight-slot array. Slots 0 to 3 (root, refresh
        // layout, empty text, card) are not listed.
        viewIds.put(R.id.shimmerView, 4);
        viewIds.put(R.id.awardFilterRecyclerView, 5);
        viewIds.put(R.id.parent_clearSelection, 6);
        viewIds.put(R.id.divider, 7);
    }

    public RecognitionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, RecognitionListBinding.viewIds));
    }

    // Receives the views found by mapBindings
    private RecognitionListBinding(DataBindingComponent bindingComponent, View root, Object[] v0) {
        // Slots passed to the base: 1 refresh layout, 5 recycler, 3 card, 2 empty text, 6 parent
        // layout, and 4 (the shimmerView id) as the divider.
        super(bindingComponent, root, (PullRefreshLayout) v0[1], (RecyclerView) v0[5],
                (CustomTextView_Semibold) v0[3], (CustomTextView_Semibold) v0[2], (ConstraintLayout) v0[6],
                (View) v0[4]);
        View dividerView = (View) v0[7];

        super.refreshLayout.setTag(null);

        super.cardView.setTag(null);

        ((ConstraintLayout) v0[0]).setTag(null);

        super.emptyText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer w = this.color;
        ErrorViewModel viewModel_ = this.viewModel;
        int visibility_computed = 0;
        int brandColor;
        // Only bit 16 fetches the tint, so a rebind caused by setViewModel (bit 8) leaves the tint
        // alone.
        if ((dirty & 16L) != 0) {
            brandColor = a0_2.w();
        } else {
            brandColor = 0;
        }

        GradientDrawable gd;
        int colorValue;
        // Mask 20 is bits 4 and 16. The drawable is a rectangle (shape 0) with 4 dp corners,
        // filled with the colour and stroked 1 dp wide in the same colour. A null colour unboxes
        // to 0.
        if ((dirty & 20L) != 0) {
            colorValue = ViewDataBinding.safeUnbox(w);
            GradientDrawable gd_2 = Utils.createGradientDrawable(0);
            gd_2.setStroke(UiUtils.dpToPx(1), colorValue);
            gd_2.setColor(colorValue);
            gd_2.setCornerRadius(((float) UiUtils.dpToPx(4)));
            gd_2.setShape(0);
            gd = gd_2;
        } else {
            gd = null;
            colorValue = 0;
        }
        int red_0;
        // Mask 27 is bits 1, 2, 8 and 16: every change that can affect the divider or the
        // empty-state text.
        if ((dirty & 27L) != 0) {
            boolean hasError;
            boolean hasData;
            long hasDataDirty = dirty & 25L;
            if (hasDataDirty != 0) {
                h0_2 hasDataLiveData = null;
                Boolean value = null;
                if (viewModel_ != null) {
                    hasDataLiveData = viewModel_.hasData;
                }
                // Registering under local field id 0 makes changes to this live data arrive as
                // onFieldChange(0, ...). Passing null, as with a null view model, drops the
                // earlier registration.
                updateLiveDataRegistration(0, hasDataLiveData);
                if (hasDataLiveData != null) {
                    value = ((Boolean) hasDataLiveData.getValue());
                }
                hasData = ViewDataBinding.safeUnbox(value);
                if (hasDataDirty != 0) {
                    if (hasData) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }
                // 8 is View.GONE: the divider hides when hasData is true and shows when it is
                // false or null.
                red_0 = hasData ? 8 : 0;
            } else {
                red_0 = 0;
            }
            long errorDirty = dirty & 26L;
            if (errorDirty != 0) {
                h0_2 errorVisibility = null;
                Integer value = null;
                if (viewModel_ != null) {
                    errorVisibility = viewModel_.errorVisibility;
                }
                updateLiveDataRegistration(1, errorVisibility);
                if (errorVisibility != null) {
                    value = ((Integer) errorVisibility.getValue());
                }
                // An errorVisibility of 0 or null sets the flag true, which shows the empty text
                // (0). Any other value, for example 8, sets it false, which gives visibility 8 and
                // hides the text.
                hasError = ViewDataBinding.safeUnbox(value) != 0 ? false : true;
                hasData = ViewDataBinding.safeUnbox(hasError);
                if (errorDirty != 0) {
                    if (hasData) {
                        dirty |= 64;
                    } else {
                        dirty |= 32;
                    }
                }
                visibility_computed = hasData ? 0 : 8;
            }
        } else {
            red_0 = 0;
        }

        if ((dirty & 20L) != 0) {
            // On bit 4 or 16, the refresh layout takes the colour and the card takes the new
            // drawable; this happens before the tint below is set.
            super.refreshLayout.setBrandColor(colorValue);
            super.cardView.setBackground(gd);
        }

        if ((dirty & 16L) != 0) {
            // setBackgroundTintList exists from API 21 on, so older builds keep the untinted
            // drawable.
            if (getBuildSdkInt() >= 21) {
                super.cardView.setBackgroundTintList(ColorStateList.valueOf(brandColor));
            }
        }
        if ((dirty & 26L) != 0) {
            super.emptyText.setVisibility(visibility_computed);
        }
        if ((dirty & 25L) != 0) {
            super.divider.setVisibility(red_0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean ret = false;

        synchronized(this) {
            long dirty = this.dirtyFlags;
            if (dirty != 0L) {
                ret = true;
            }

            return ret;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int i) {
        // A change to field 0 (hasData) marks bit 1, and one to field 1 (errorVisibility) marks
        // bit 2. Only a third argument of 0 counts; anything else returns false.
        switch (localFieldId) {
            case 0: {
                h0_2 liveDataSwitch0 = (h0_2) object;
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
            case 1: {
                h0_2 liveDataSwitch1 = (h0_2) object;
                return this.onSelectionChanged(i);
            }
        }

        return false;
    }

    @Override
    public void setViewModel(AwardsViewModel awardsViewModel) {
        // Only bit 8 is set. The next rebind therefore re-registers both live-data sources and
        // recomputes the divider and empty text, leaving the colours and card drawable as they
        // are.
        this.viewModel = awardsViewModel;

        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(208);
        this.requestRebind();
    }

    /**
     * Marks bit 2 for the errorVisibility source when the field id is 0, and returns whether it
     * did.
     */
    public boolean onSelectionChanged(int index) {
        if ((index != 0)) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
