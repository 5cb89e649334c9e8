/*
 * Binds an expertise view model's LiveData values to the selection screen's views and to three
 * included layouts. Each observed LiveData has a local id, and onFieldChange turns a change on
 * that id into one dirty bit; invalidateAll instead sets bit 0x2000 for a full refresh.
 * executeBindings takes a snapshot of dirtyFlags and clears it under the lock. It then recomputes
 * only the values whose masks meet the snapshot, re-registers each LiveData it reads, writes the
 * views under the same masks and finally runs the included bindings. Whether the selected-count
 * text shows is worked out in steps: the selection must be non-empty, then hasData must be true,
 * then flag must be unset.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonErrorLayoutBinding;
import app.binding.CommonSearchBarLayoutBinding;
import app.expertise.ExpertiseViewModel;
import app.image.SequentialLiveData;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

/**
 * Reads the view fields and viewModel it inherits from ExpertiseSelectionBinding; the only state
 * it keeps itself is dirtyFlags.
 */
public final class ExpertiseSelectionBindingImpl extends ExpertiseSelectionBinding {

    /**
     * Describes the three layouts included under the root view, which sits at binding index 0:
     * search bar, error and skeleton, stored at indices 7, 8 and 9 of the 13-slot bindings array.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Views that have an id but no expressions, mapped to the remaining slots 10, 11 and 12 so
     * that mapBindings places them in the array.
     */
    @Nullable
    public static final SparseIntArray  viewsWithIds;

    static {
        includedLayouts = new IncludedLayouts(13);
        includedLayouts.setIncludes(0,
                new String[]{"common_search_bar_layout", "common_error_layout",
                        "skeleton_expertise_company_value_common"},
                new int[]{7, 8, 9},
                new int[]{R.layout.common_search_bar_layout, R.layout.common_error_layout,
                        R.layout.skeleton_expertise_company_value_common});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerViewExpertise, 10);
        viewsWithIds.put(R.id.recyclerViewSelectedExpertise, 11);
        viewsWithIds.put(R.id.nextParentLayout, 12);
    }

    /**
     * One bit per observed source: 0x1 error title, 0x2 hasData, 0x4 loading, 0x8 cached query,
     * 0x10 flag, 0x40 loading state, 0x80 skip, 0x400 selected count, 0x800 error description.
     * 0x20, 0x100 and 0x200 belong to the error, search-bar and skeleton includes, and 0x2000
     * means full refresh. The field starts at -1 (all bits set), but the constructor's
     * invalidateAll narrows it to 0x2000 before any executeBindings runs.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 13-element array using includedLayouts and viewsWithIds;
     * the private constructor then unpacks that array.
     */
    public ExpertiseSelectionBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private ExpertiseSelectionBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The slots are positional: 4 refresh layout, 1 overlay, 6 next button, 8 error include, 2
        // subtitle, 10 and 11 the two lists, 0 root layout, 7 search include, 3 selected count, 9
        // skeleton, 5 the last text view. Using a wrong index would cast the wrong view.
        super(bindingComponent, root,
                (PullRefreshLayout) bindings[4],
                (View) bindings[1],
                (CustomTextView_Semibold) bindings[6],
                (CommonErrorLayoutBinding) bindings[8],
                (CustomTextView_Regular) bindings[2],
                (RecyclerView) bindings[10],
                (RecyclerView) bindings[11],
                (ConstraintLayout) bindings[0],
                (CommonSearchBarLayoutBinding) bindings[7],
                (CustomTextView_Semibold) bindings[3],
                (ShimmerSkeletonBinding) bindings[9],
                (CustomTextView_Semibold) bindings[5]);
        // mapBindings has already read the tags the layout put on these views, so they are cleared
        // here.
        refreshLayout.setTag(null);
        overlayView.setTag(null);
        nextButton.setTag(null);
        // Includes are registered as contained bindings rather than cleared of tags like the plain
        // views.
        setContainedBinding(errorLayout);
        subtitleView.setTag(null);
        rootLayout.setTag(null);
        setContainedBinding(searchBarLayout);
        searchQueryText.setTag(null);
        setContainedBinding(skeletonLayout);
        selectedCountText.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration, and only fieldId 0 (the whole value changed) marks anything
     * dirty. Returning true asks for a rebind. Example: a hasData change arrives as id 1 and sets
     * bit 0x2.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Id 0 is handled inline and sets bit 0x1, the error title.
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangeViewModelIsNextEnabled(fieldId);
            case 2:
                return onChangeViewModelIsLoading(fieldId);
            case 3:
                return onChangeViewModelSearchQuery(fieldId);
            case 4:
                return onChangeViewModelFlag(fieldId);
            case 5:
                return onChangeIncludedErrorLayout(fieldId);
            case 6:
                return onChangeViewModelSelectedUsers(fieldId);
            case 7:
                return onChangeViewModelIsSkipEnabled(fieldId);
            case 8:
                return onChangeIncludedSearchBar(fieldId);
            case 9:
                return onChangeIncludedSkeleton(fieldId);
            case 10:
                return onChangeViewModelSelectedCount(fieldId);
            case 11:
                return onChangeViewModelSubtitleText(fieldId);
            // No other ids are registered, so they report no change.
            default:
                return false;
        }
    }

    /**
     * Each onChange helper follows one pattern: fieldId 0 sets its one bit under the lock and
     * returns true, and any other fieldId is ignored. No mask in executeBindings tests the include
     * bits 0x20, 0x100 or 0x200; they only make hasPendingBindings true until the next run clears
     * them.
     */
    public final boolean onChangeIncludedErrorLayout(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludedSearchBar(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludedSkeleton(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 later drives refreshLayout.setIsNeedToShow.
     */
    public final boolean onChangeViewModelIsLoading(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in both mask 0x3002 and mask 0x3052, so hasData drives the next button and also
     * the visibility of the selected count.
     */
    public final boolean onChangeViewModelIsNextEnabled(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is inside mask 0x3052, so a flag change works out the selected-count visibility
     * again.
     */
    public final boolean onChangeViewModelFlag(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSearchQuery(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 causes the selection size, button text, count label and count visibility to be
     * worked out again.
     */
    public final boolean onChangeViewModelSelectedUsers(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelIsSkipEnabled(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSelectedCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSubtitleText(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * dirtyFlags is copied and zeroed under the lock, so a change that arrives during the run sets
     * a fresh bit and is bound on the next pass rather than lost.
     */
    @Override
    public final void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Copied once so that every read in this pass uses the same view model.
        final ExpertiseViewModel viewModel1 = viewModel;
        // The call runs only on a full refresh. Otherwise brandColor stays 0 and is never applied,
        // because its setter is guarded by the same 0x2000 bit.
        int brandColor = (oldDirtyFlags & 0x2000L) != 0L ? kotlinx.coroutines.a0_2.w() : 0;
        float nextButtonAlpha = 0.0F;
        Boolean isNextEnabledBoxed;
        boolean searchQueryIsNull;
        boolean hasSelection;
        boolean isLoading;
        String titleText;
        boolean isNextEnabled;
        boolean selectedCountIsZero;
        String nextButtonText;
        int skipVisibility;
        String selectedCountLabel;
        String searchQuery;
        int refreshLayoutVisibility;
        LiveData<?> viewModelIsNextEnabled;
        String subtitleText;
        // 0x3cdf covers every view-model source bit plus 0x1000 and 0x2000. A change only on the
        // includes (0x20, 0x100, 0x200) skips this block and leaves every value at its default.
        if ((oldDirtyFlags & 0x3cdfL) != 0L) {
            if ((oldDirtyFlags & 0x3001L) != 0L) {
                LiveData<?> viewModelTitleText;
                if (viewModel1 != null) {
                    viewModelTitleText = viewModel1.getErrorTitle();
                } else {
                    viewModelTitleText = null;
                }
                // Registering under id 0 observes the current title LiveData in place of any
                // earlier one; a null source only removes the registration.
                updateLiveDataRegistration(0, viewModelTitleText);
                if (viewModelTitleText != null) {
                    titleText = (String) viewModelTitleText.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((oldDirtyFlags & 0x3002L) != 0L) {
                if (viewModel1 != null) {
                    viewModelIsNextEnabled = viewModel1.hasData;
                } else {
                    viewModelIsNextEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelIsNextEnabled);
                if (viewModelIsNextEnabled != null) {
                    isNextEnabledBoxed = (Boolean) viewModelIsNextEnabled.getValue();
                } else {
                    isNextEnabledBoxed = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value disables the button.
                isNextEnabled = safeUnbox(isNextEnabledBoxed);
                if ((oldDirtyFlags & 0x3002L) != 0L) {
                    if (isNextEnabled) {
                        oldDirtyFlags |= (0x8000L | 0x20000L);
                        oldDirtyFlags |= 0x800000L;
                    } else {
                        oldDirtyFlags |= (0x4000L | 0x10000L);
                        oldDirtyFlags |= 0x400000L;
                    }
                }
                // Example: hasData true gives alpha 1.0 and a visible refresh layout. False or
                // null gives alpha 0.5 and GONE, together with setEnabled(false) further down.
                nextButtonAlpha = isNextEnabled ? 1.0F : 0.5F;
                if (isNextEnabled) {
                    refreshLayoutVisibility = View.VISIBLE;
                } else {
                    refreshLayoutVisibility = View.GONE;
                }
            } else {
                // Defaults for a group that was not touched; they are never written, because the
                // setters check the same mask.
                refreshLayoutVisibility = 0;
                isNextEnabled = false;
                viewModelIsNextEnabled = null;
                isNextEnabledBoxed = null;
            }
            if ((oldDirtyFlags & 0x3004L) != 0L) {
                LiveData<?> viewModelIsLoading;
                if (viewModel1 != null) {
                    viewModelIsLoading = viewModel1.getLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(2, viewModelIsLoading);
                // A null LiveData or a null value reads as false.
                isLoading = safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
            } else {
                isLoading = false;
            }
            if ((oldDirtyFlags & 0x3008L) != 0L) {
                LiveData<?> viewModelSearchQuery;
                if (viewModel1 != null) {
                    viewModelSearchQuery = viewModel1.getCachedQuery();
                } else {
                    viewModelSearchQuery = null;
                }
                updateLiveDataRegistration(3, viewModelSearchQuery);
                if (viewModelSearchQuery != null) {
                    searchQuery = (String) viewModelSearchQuery.getValue();
                } else {
                    searchQuery = null;
                }
                // A null query is noted here so that the text field later gets an empty string
                // instead of null.
                searchQueryIsNull = (searchQuery == null);
                if ((oldDirtyFlags & 0x3008L) != 0L) {
                    if (searchQueryIsNull) {
                        oldDirtyFlags |= 0x80000L;
                    } else {
                        oldDirtyFlags |= 0x40000L;
                    }
                }
            } else {
                searchQueryIsNull = false;
                searchQuery = null;
            }
            // Mask 0x3052 runs this group again when the loading state (0x40), the flag (0x10) or
            // hasData (0x2) changes, because all three feed the count visibility.
            if ((oldDirtyFlags & 0x3052L) != 0L) {
                LiveData<?> viewModelSelectedUsers;
                if (viewModel1 != null) {
                    viewModelSelectedUsers = viewModel1.getLoadingState();
                } else {
                    viewModelSelectedUsers = null;
                }
                updateLiveDataRegistration(6, viewModelSelectedUsers);
                AbstractMap<?, ?> selectedUsers;
                if (viewModelSelectedUsers != null) {
                    // The value is cast to LinkedHashMap, and a null map counts as size 0.
                    selectedUsers = (LinkedHashMap<?, ?>) viewModelSelectedUsers.getValue();
                } else {
                    selectedUsers = null;
                }
                int selectedUsersSize;
                if (selectedUsers != null) {
                    selectedUsersSize = selectedUsers.size();
                } else {
                    selectedUsersSize = 0;
                }
                // Example: three entries give size 3 and hasSelection true; an empty or null map
                // gives false.
                hasSelection = selectedUsersSize > 0;
                if ((oldDirtyFlags & 0x3052L) != 0L) {
                    if (hasSelection) {
                        // 0x80000000 is set on the local copy only; further down it decides
                        // whether hasData must be checked.
                        oldDirtyFlags |= 0x80000000L;
                    } else {
                        oldDirtyFlags |= 0x40000000L;
                    }
                }
                // The text is rebuilt only for a loading-state change or a full refresh. A flag or
                // hasData change on its own leaves it null, and that null is never applied,
                // because setText at the end has the same 0x3040 guard.
                if ((oldDirtyFlags & 0x3040L) != 0L) {
                    boolean hasSelectionValue = safeUnbox(hasSelection);
                    if ((oldDirtyFlags & 0x3040L) != 0L) {
                        if (hasSelectionValue) {
                            oldDirtyFlags |= 0x200000L;
                        } else {
                            oldDirtyFlags |= 0x100000L;
                        }
                    }
                    // A non-empty selection shows the next label and an empty one the skip label.
                    // With three entries, the count label is formatted with 3.
                    nextButtonText = hasSelectionValue
                            ? nextButton.getResources().getString(R.string.common_next)
                            : nextButton.getResources().getString(R.string.common_skip);
                } else {
                    nextButtonText = null;
                }
                selectedCountLabel = (oldDirtyFlags & 0x3040L) != 0L
                        ? selectedCountText.getResources().getString(R.string.recognition_selected_users,
                                Integer.valueOf(selectedUsersSize))
                        : null;
            } else {
                hasSelection = false;
                selectedCountLabel = null;
                nextButtonText = null;
            }
            if ((oldDirtyFlags & 0x3080L) != 0L) {
                LiveData<?> viewModelIsSkipEnabled;
                if (viewModel1 != null) {
                    viewModelIsSkipEnabled = viewModel1.isSkipEnabled;
                } else {
                    viewModelIsSkipEnabled = null;
                }
                updateLiveDataRegistration(7, viewModelIsSkipEnabled);
                // Applying safeUnbox twice gives the same primitive. A null value still means
                // false, which makes overlay, subtitle and search text GONE.
                boolean isSkipEnabled = safeUnbox(safeUnbox(viewModelIsSkipEnabled != null
                        ? (Boolean) viewModelIsSkipEnabled.getValue() : null));
                if ((oldDirtyFlags & 0x3080L) != 0L) {
                    if (isSkipEnabled) {
                        oldDirtyFlags |= 0x8000000L;
                    } else {
                        oldDirtyFlags |= 0x4000000L;
                    }
                }
                if (isSkipEnabled) {
                    skipVisibility = View.VISIBLE;
                } else {
                    skipVisibility = View.GONE;
                }
            } else {
                skipVisibility = 0;
            }
            if ((oldDirtyFlags & 0x3400L) != 0L) {
                LiveData<?> viewModelSelectedCount;
                if (viewModel1 != null) {
                    viewModelSelectedCount = viewModel1.selectedCount;
                } else {
                    viewModelSelectedCount = null;
                }
                updateLiveDataRegistration(10, viewModelSelectedCount);
                // A null count unboxes to 0, so it counts as zero and this becomes true.
                selectedCountIsZero = safeUnbox(safeUnbox(viewModelSelectedCount != null
                        ? (Integer) viewModelSelectedCount.getValue() : null) == 0);
            } else {
                selectedCountIsZero = false;
            }
            if ((oldDirtyFlags & 0x3800L) != 0L) {
                LiveData<?> viewModelSubtitleText;
                if (viewModel1 != null) {
                    viewModelSubtitleText = viewModel1.getErrorDescription();
                } else {
                    viewModelSubtitleText = null;
                }
                updateLiveDataRegistration(11, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    subtitleText = (String) viewModelSubtitleText.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
        } else {
            nextButtonAlpha = 0.0F;
            subtitleText = null;
            selectedCountLabel = null;
            skipVisibility = 0;
            nextButtonText = null;
            isNextEnabled = false;
            titleText = null;
            isLoading = false;
            refreshLayoutVisibility = 0;
            searchQueryIsNull = false;
            hasSelection = false;
            viewModelIsNextEnabled = null;
            isNextEnabledBoxed = null;
            searchQuery = null;
            selectedCountIsZero = false;
        }
        String searchQueryOrEmpty;
        if ((oldDirtyFlags & 0x3008L) != 0L) {
            // Only used under 0x3008; in every other case it is null and never applied.
            searchQueryOrEmpty = searchQueryIsNull ? "" : searchQuery;
        } else {
            searchQueryOrEmpty = null;
        }
        boolean showSelectedCount;
        // Reached only when the selection is non-empty. It reads hasData again and registers id 1
        // again; when the view model is null it falls back to the earlier LiveData or the boxed
        // value.
        if ((oldDirtyFlags & 0x80000000L) != 0L) {
            if (viewModel1 != null) {
                viewModelIsNextEnabled = viewModel1.hasData;
            }
            updateLiveDataRegistration(1, viewModelIsNextEnabled);
            showSelectedCount = safeUnbox(viewModelIsNextEnabled != null
                    ? (Boolean) viewModelIsNextEnabled.getValue() : isNextEnabledBoxed);
        } else {
            showSelectedCount = false;
        }
        if ((oldDirtyFlags & 0x3052L) != 0L) {
            // An empty selection hides the count whatever hasData says.
            if (!hasSelection) {
                showSelectedCount = false;
            }
            if ((oldDirtyFlags & 0x3052L) != 0L) {
                if (showSelectedCount) {
                    oldDirtyFlags |= 0x2000000L;
                } else {
                    oldDirtyFlags |= 0x1000000L;
                }
            }
        } else {
            showSelectedCount = false;
        }
        boolean flagNotSet;
        // The flag is read and registered only when the count could be shown.
        if ((oldDirtyFlags & 0x2000000L) != 0L) {
            SequentialLiveData viewModelFlag;
            if (viewModel1 != null) {
                viewModelFlag = viewModel1.flag;
            } else {
                viewModelFlag = null;
            }
            updateLiveDataRegistration(4, viewModelFlag);
            flagNotSet = !safeUnbox(viewModelFlag != null ? (Boolean) viewModelFlag.getValue() : null);
        } else {
            flagNotSet = false;
        }
        int selectedCountVisibility;
        if ((oldDirtyFlags & 0x3052L) != 0L) {
            // The count is visible only when all three hold: a non-empty selection, hasData true
            // and flag not set. Example: two entries, hasData true and flag false give VISIBLE;
            // with flag true the result is GONE.
            boolean isSelectedCountVisible = safeUnbox(!showSelectedCount ? false : flagNotSet);
            if ((oldDirtyFlags & 0x3052L) != 0L) {
                if (isSelectedCountVisible) {
                    oldDirtyFlags |= 0x20000000L;
                } else {
                    oldDirtyFlags |= 0x10000000L;
                }
            }
            selectedCountVisibility = isSelectedCountVisible ? View.VISIBLE : View.GONE;
        } else {
            selectedCountVisibility = 0;
        }
        // From here on the views are written, each one only when its source group's mask bits are
        // in the snapshot.
        if ((oldDirtyFlags & 0x3002L) != 0L) {
            refreshLayout.setVisibility(refreshLayoutVisibility);
            nextButton.setEnabled(isNextEnabled);
            // setAlpha exists only from API 11, which is why this check is here.
            if (Build.VERSION.SDK_INT >= 11) {
                nextButton.setAlpha(nextButtonAlpha);
            }
        }
        if ((oldDirtyFlags & 0x3004L) != 0L) {
            refreshLayout.setIsNeedToShow(isLoading);
        }
        if ((oldDirtyFlags & 0x3080L) != 0L) {
            overlayView.setVisibility(skipVisibility);
            subtitleView.setVisibility(skipVisibility);
            searchQueryText.setVisibility(skipVisibility);
        }
        if ((oldDirtyFlags & 0x3040L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nextButton, nextButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(selectedCountText, selectedCountLabel);
        }
        // Full refresh only: applies brandColor and turns the skeleton on.
        if ((oldDirtyFlags & 0x2000L) != 0L) {
            nextButton.setTextColor(brandColor);
            skeletonLayout.setShowSkeleton(Boolean.TRUE);
        }
        if ((oldDirtyFlags & 0x3001L) != 0L) {
            errorLayout.setErrorTitle(titleText);
        }
        if ((oldDirtyFlags & 0x3800L) != 0L) {
            errorLayout.setErrorDescription(subtitleText);
        }
        if ((oldDirtyFlags & 0x3400L) != 0L) {
            // The error layout's hasData is set to true when the selected count is zero or null.
            errorLayout.setHasData(selectedCountIsZero);
        }
        if ((oldDirtyFlags & 0x3008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(searchQueryText, searchQueryOrEmpty);
        }
        // The view model is passed to the skeleton include on a full refresh or whenever bit
        // 0x1000 is set.
        if ((oldDirtyFlags & 0x3000L) != 0L) {
            skeletonLayout.setViewModel(viewModel1);
        }
        if ((oldDirtyFlags & 0x3052L) != 0L) {
            selectedCountText.setVisibility(selectedCountVisibility);
        }
        // The included bindings run after this one, so they see the values that were just set on
        // them.
        searchBarLayout.executePendingBindings();
        errorLayout.executePendingBindings();
        skeletonLayout.executePendingBindings();
    }

    /**
     * Returns true if this binding or any of its three includes still has changes to bind.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (searchBarLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (skeletonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The assignment replaces every pending bit with 0x2000, which every group mask
            // contains, so the next run works out everything again.
            dirtyFlags = 0x2000L;
        }
        // The includes are invalidated as well, and then requestRebind schedules the pass.
        searchBarLayout.invalidateAll();
        errorLayout.invalidateAll();
        skeletonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding.
        searchBarLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        skeletonLayout.setLifecycleOwner(lifecycleOwner);
    }

}
