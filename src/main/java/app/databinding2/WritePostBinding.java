/*
 * Concrete data binding whose constructor maps the inflated views into the base class's fields,
 * tags the root with itself and requests a first full bind. Each setter stores its value, sets its
 * own bit in dirtyFlags (imageLoader 2, isFavorite 4, isSelected 8, viewModel 32) and asks for a
 * rebind. invalidateAll sets 64, and a change in the object returned by the view model's
 * isLoading() sets 1 through onFieldChange. executeBindings snapshots and clears those bits, reads
 * only the inputs they call for, and updates only the affected views: root visibility, the avatar,
 * the two dividers and the footer. Its methods touch dirtyFlags only inside blocks synchronized on
 * this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.h0_2;

import app.awards.ui.QuestionListViewModel;
import app.config2.AppPreferences;
import k5.AvatarGroupUtils;
import ui.error.BaseViewModel;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;

public final class WritePostBinding extends BaseWritePostBinding {

    /**
     * Puts the view with id tv_write_post in slot 5 of the array that mapBindings fills; the other
     * slots come from views the layout tags for binding.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 64 before
     * construction ends.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_write_post, 5);
    }

    public WritePostBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }

    private WritePostBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slot order is not parameter order: objects[4] becomes the avatar, objects[5] the text
        // view, and objects[1] to objects[3] the three plain Views.
        super(component, root, (ConstraintLayout) objects[0], (CircleImageView) objects[4],
                (CustomTextView_Regular) objects[5], (View) objects[1], (View) objects[2], (View) objects[3]);
        // Clears the tags that mapBindings used on these views.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.footerLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so that the first pass sets every view.
        invalidateAll();
    }

    // Besides the setter bits, 0x100, 0x400 and 0x4000 mark which values the later steps have to read.
    @Override
    public final void executeBindings() {
        long objDirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the bits under the lock, so a setter called while
            // binding runs sets fresh bits for another pass instead of being lost.
            objDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        com.squareup.picasso.c0_2 objImageLoader = imageLoader;
        Boolean objIsFavorite = isFavorite;
        Boolean objIsSelected = isSelected;
        Boolean objIsHighlighted = isHighlighted;
        QuestionListViewModel objViewModel = viewModel;
        // 0x4c covers isFavorite, isSelected and invalidateAll (4, 8, 64), which are the inputs of
        // the dividers.
        long selectedFlags = objDirtyFlags & 0x4cL;
        int goneVisibility = 8;
        int dividerVisibility = 0;
        boolean safeUnboxIsSelected;
        int footerLayoutVisibility;
        if (selectedFlags != 0L) {
            safeUnboxIsSelected = ViewDataBinding.safeUnbox(objIsSelected);
            if (selectedFlags != 0L) {
                if (safeUnboxIsSelected) {
                    objDirtyFlags |= 0x4000L;
                } else {
                    objDirtyFlags |= 0x2000L;
                }
            }
            if ((objDirtyFlags & 0x48L) != 0L) {
                if (safeUnboxIsSelected) {
                    objDirtyFlags |= 0x10000L;
                } else {
                    objDirtyFlags |= 0x8000L;
                }
            }
            // The footer is GONE (8) when isSelected is false or null and VISIBLE (0) when it is
            // true; for example, setIsSelected(null) unboxes to false and gives 8.
            footerLayoutVisibility = (objDirtyFlags & 0x48L) != 0L && !safeUnboxIsSelected ? 8 : 0;
        } else {
            safeUnboxIsSelected = false;
            footerLayoutVisibility = 0;
        }
        // 0x79 covers bits 1, 8, 16, 32 and 64, which are the inputs of root visibility.
        long highlightedFlags = objDirtyFlags & 0x79L;
        boolean safeUnboxIsHighlighted;
        if (highlightedFlags != 0L) {
            safeUnboxIsHighlighted = ViewDataBinding.safeUnbox(objIsHighlighted);
            if (highlightedFlags != 0L) {
                if (safeUnboxIsHighlighted) {
                    objDirtyFlags |= 0x100L;
                } else {
                    objDirtyFlags |= 0x80L;
                }
            }
        } else {
            safeUnboxIsHighlighted = false;
        }
        // Rereads isSelected when only root inputs changed. For example, a LiveData update sets
        // bit 1 alone, so the selection step above was skipped and safeUnboxIsSelected would
        // otherwise still be false.
        if ((objDirtyFlags & 0x100L) != 0L) {
            safeUnboxIsSelected = ViewDataBinding.safeUnbox(objIsSelected);
            if ((objDirtyFlags & 0x4cL) != 0L) {
                if (safeUnboxIsSelected) {
                    objDirtyFlags |= 0x4000L;
                } else {
                    objDirtyFlags |= 0x2000L;
                }
            }
            if ((objDirtyFlags & 0x48L) != 0L) {
                if (safeUnboxIsSelected) {
                    objDirtyFlags |= 0x10000L;
                } else {
                    objDirtyFlags |= 0x8000L;
                }
            }
        }
        long rootFlags = objDirtyFlags & 0x79L;
        boolean highlightedAndSelected;
        if (rootFlags != 0L) {
            if (safeUnboxIsHighlighted) {
                highlightedAndSelected = safeUnboxIsSelected;
            } else {
                highlightedAndSelected = false;
            }
            if (rootFlags != 0L) {
                if (highlightedAndSelected) {
                    objDirtyFlags |= 0x400L;
                } else {
                    objDirtyFlags |= 0x200L;
                }
            }
        } else {
            highlightedAndSelected = false;
        }
        // isFavorite is read only when isSelected was true, since the dividers need both.
        boolean safeUnboxIsFavorite = (objDirtyFlags & 0x4000L) != 0L ? ViewDataBinding.safeUnbox(objIsFavorite) : false;
        boolean safeUnboxViewModelLoadingLiveDataD;
        // The loading value is read, and its LiveData is registered in slot 0, only on passes
        // where highlighted and selected both hold. A null view model or a null LiveData value
        // counts as false.
        if ((objDirtyFlags & 0x400L) != 0L) {
            Boolean defaultLoading = null;
            h0_2 viewModelLoadingLiveData;
            if (objViewModel != null) {
                viewModelLoadingLiveData = objViewModel.isLoading();
            } else {
                viewModelLoadingLiveData = null;
            }
            updateLiveDataRegistration(0, viewModelLoadingLiveData);
            safeUnboxViewModelLoadingLiveDataD = ViewDataBinding.safeUnbox(
                    viewModelLoadingLiveData != null ? (Boolean) viewModelLoadingLiveData.getValue() : defaultLoading);
        } else {
            safeUnboxViewModelLoadingLiveDataD = false;
        }
        long rootVisibilityFlags = objDirtyFlags & 0x79L;
        int rootLayoutVisibility;
        if (rootVisibilityFlags != 0L) {
            // Root is VISIBLE only when highlighted, selected and loading are all true; for
            // example, highlighted and selected with loading false gives GONE (8).
            boolean showRoot = ViewDataBinding.safeUnbox(!highlightedAndSelected ? false : safeUnboxViewModelLoadingLiveDataD);
            if (rootVisibilityFlags != 0L) {
                objDirtyFlags |= showRoot ? 4096L : 2048L;
            }
            if (!showRoot) {
                rootLayoutVisibility = 8;
            } else {
                rootLayoutVisibility = 0;
            }
        } else {
            rootLayoutVisibility = 0;
        }
        long dividerFlags = objDirtyFlags & 0x4cL;
        if (dividerFlags != 0L) {
            // The dividers show only when selected and favourite are both true, and a null in
            // either counts as false.
            boolean showDividers = ViewDataBinding.safeUnbox(!safeUnboxIsSelected ? false : safeUnboxIsFavorite);
            if (dividerFlags != 0L) {
                objDirtyFlags |= showDividers ? 262144L : 131072L;
            }
            dividerVisibility = showDividers ? 0 : goneVisibility;
        }
        if ((objDirtyFlags & 0x79L) != 0L) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((objDirtyFlags & 0x42L) != 0L) {
            // Reloads the avatar from AppPreferences.getSmallPhotoUrl() with the current loader
            // whenever imageLoader changes or everything is invalidated.
            AvatarGroupUtils.loadAvatar(this.avatarImage, AppPreferences.getSmallPhotoUrl(), objImageLoader);
        }
        if ((objDirtyFlags & 0x4cL) != 0L) {
            this.firstDivider.setVisibility(dividerVisibility);
            this.secondDivider.setVisibility(dividerVisibility);
        }
        if ((objDirtyFlags & 0x48L) != 0L) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the 64 from the constructor until the first
            // pass runs.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits instead of adding to them; 64 alone is enough because
            // every mask in executeBindings includes it.
            this.dirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Slot 0, the loading LiveData, is the only one registered here, so any other id reports
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        h0_2 loadingLiveData = (h0_2) obj;
        // LiveData changes arrive with fieldId 0, and returning true makes the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setIsFavorite(Boolean boolValue) {
        this.isFavorite = boolValue;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(73);
        this.requestRebind();
    }

    @Override
    public final void setIsSelected(Boolean boolValue) {
        this.isSelected = boolValue;
        synchronized (this) {
            // Bit 8 feeds the dividers, the footer and root visibility.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(80);
        this.requestRebind();
    }

    @Override
    public final void setImageLoader(com.squareup.picasso.c0_2 c0Value) {
        this.imageLoader = c0Value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(150);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(QuestionListViewModel questionListViewModelValue) {
        this.viewModel = questionListViewModelValue;
        synchronized (this) {
            // Bit 32 makes the next pass re-evaluate root visibility, which reads this view
            // model's loading value.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(208);
        this.requestRebind();
    }
}
