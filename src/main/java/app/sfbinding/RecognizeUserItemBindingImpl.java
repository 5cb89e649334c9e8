/*
 * Data binding for a person row of the recognition pickers. A setter records in a bit mask whether
 * the image loader, the selection flag or the person changed, then requests a rebind;
 * executeBindings later copies and clears the mask under the lock and updates only the views those
 * bits affect.
 */
package app.sfbinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

/** Dirty bits: 0x1 picasso, 0x2 selected, 0x4 people item, 0x8 full invalidate. */
public class RecognizeUserItemBindingImpl extends RecognizeUserItemBinding {
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the
     * full-invalidate bit 0x8.
     */
    public long mDirtyFlags = -1L;

    public RecognizeUserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.itemContainer), root.findViewById(R.id.profileImage),
                root.findViewById(R.id.nameText), root.findViewById(R.id.titleText), root.findViewById(R.id.checkImage));
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /** Public, so that an adapter that sets the item directly can schedule the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setPicasso(Picasso picasso) {
        this.mPicasso = picasso;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setIsItemSelected(Boolean isItemSelected) {
        this.mIsItemSelected = isItemSelected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared under the lock the setters use, so a change made while
        // binding runs sets a new bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeopleItem item = mPeopleItem;
        // 0xC is the person bit 0x4 or full invalidate 0x8; a null or empty title hides the title
        // line instead of leaving a blank gap.
        if ((dirtyFlags & 0xCL) != 0) {
            nameText.setText(item != null ? item.getName() : null);
            String title = item != null ? item.getTitle() : null;
            titleText.setText(title);
            titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        // 0xD adds the Picasso bit, so the picture reloads when the loader or the person changes;
        // without a loader or URL the user drawable also replaces a recycled row's picture.
        if ((dirtyFlags & 0xDL) != 0) {
            String img = item != null ? item.getImg() : null;
            if (mPicasso != null && !TextUtils.isEmpty(img)) {
                mPicasso.load(img).placeholder(R.drawable.user).into(profileImage);
            } else {
                profileImage.setImageResource(R.drawable.user);
            }
        }
        // 0xA is the selected bit 0x2 plus full invalidate; null counts as not selected.
        if ((dirtyFlags & 0xAL) != 0) {
            checkImage.setVisibility(safeUnbox(mIsItemSelected) ? View.VISIBLE : View.GONE);
        }
    }
}
