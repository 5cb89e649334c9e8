/*
 * Binds an award row. Of its views, only the left icon receives data: AwardIconKt.setAwardIcon
 * draws it from the award's icon string and default-icon flag. invalidateAll sets bit 2 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and redraws the
 * icon when bit 1 or 2 is set. Assigning the award field alone marks nothing dirty, so a new award
 * appears only after a later invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.awards.AwardIconKt;

public final class AwardItemBinding extends BaseAwardBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds;

    static {
        // Maps layout ids to slots 2 to 8 of the nine-slot array. Slot 0 (root layout) and slot 1
        // (left icon) are not in this table.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.titleRootView, 2);
        viewIds.put(R.id.titleDescParent, 3);
        viewIds.put(R.id.txtTitle, 4);
        viewIds.put(R.id.txtDesc, 5);
        viewIds.put(R.id.layCheckbox, 6);
        viewIds.put(R.id.imgRadioFill, 7);
        viewIds.put(R.id.labelBarrier, 8);
    }

    public AwardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, AwardItemBinding.viewIds));
    }

    // Receives the views found by mapBindings
    private AwardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the base: 1 left icon, 7 radio fill, 6 checkbox layout, 0 root layout, 5
        // description, 4 title.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[7], (LinearLayout) bindings[6],
                (ConstraintLayout) bindings[0], (CustomTextView_Regular) bindings[5],
                (CustomTextView_Semibold) bindings[4]);
        Barrier labelBarrier = (Barrier) bindings[8];
        ConstraintLayout titleDescParent = (ConstraintLayout) bindings[3];
        ConstraintLayout titleRootView = (ConstraintLayout) bindings[2];
        this.leftIcon.setTag(null);
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AwardItem item = this.award;
        // Mask 3 covers bits 1 and 2. After invalidateAll dirty is 2, so 2 & 3 = 2 and the icon is
        // redrawn.
        long itemDirty = dirty & 3L;
        String awardIcon;
        Boolean defaultIcon;
        // With a null award, setAwardIcon still runs, but it gets null for both the icon and the
        // default flag.
        if (itemDirty != 0 && item != null) {
            awardIcon = item.getAwardIcon();
            defaultIcon = item.isDefaultIcon();
        } else {
            awardIcon = null;
            defaultIcon = null;
        }

        if (itemDirty != 0) {
            AwardIconKt.setAwardIcon(this.leftIcon, awardIcon, defaultIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean ret = false;
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                ret = true;
            }
        }
        // True while any dirty bit is set.
        return ret;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int v0, Object v3, int v2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
