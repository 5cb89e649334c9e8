/*
 * Fills the pulse survey row from mSurvey and passes action-button clicks to mListener. The
 * constructor maps the layout into a seven-slot array, hands the kept views to the parent and
 * calls invalidateAll. Changes set bits in mDirtyFlags under the instance lock; executeBindings
 * takes and clears those bits, then does only the work they select: 0x4 for the one-time click
 * listener, 0x1 for the survey name.
 */
package app.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.pulse_survey.Survey;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.surveys.generated.callback.OnClickListener;

public final class PulseSurveyItemBindingImpl extends PulseSurveyItemBinding implements OnClickListener.Listener {

    /**
     * Views without binding tags are found by id into slots 3 to 6; slots 0 to 2 hold the tagged
     * root, name text and button. Of these four, only slots 4 and 5 are kept, as the time texts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layTime, 3);
        sViewsWithIds.put(R.id.tvEstTime, 4);
        sViewsWithIds.put(R.id.tvClosesInDays, 5);
        sViewsWithIds.put(R.id.rvDivider, 6);
    }
    public final com.google.android.material.datepicker.z_2 mCallback1;

    public PulseSurveyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // Takes the views mapped by the public constructor.
    private PulseSurveyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[2]
            , (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[5]
            , (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) bindings[4]
            , (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold) bindings[1]
            );
        // Clears the tags on the tagged views and stores this binding on the root under
        // R.id.dataBinding so it can be fetched from the view.
        this.actionButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.surveyNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new com.google.android.material.datepicker.z_2(this, 1, 4);
        // Field initializers ran right after super(), so this replaces the all-ones starting flags
        // with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSurvey(Survey Survey) {
        this.mSurvey = Survey;
        synchronized(this) {
            // Marks only the name as stale; e.g. flags 0x0 become 0x1, so the next pass resets the
            // text but leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String surveySurveyName = null;
        boolean SurveyName = false;
        Survey survey = mSurvey;

        // 0x5 covers both a new survey (0x1) and a full rebind (0x4). A null survey and a null
        // name both give the empty string, so the text is cleared rather than left showing the
        // previous survey.
        if ((dirtyFlags & 0x5L) != 0) {

                if (survey != null) {
                    // read survey.name
                    surveySurveyName = survey.getName();
                }

                // read survey.name == null
                SurveyName = (surveySurveyName) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(SurveyName) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read survey.name == null ? "" : survey.name
                surveySurveyName = ((SurveyName) ? (""):(surveySurveyName));
        }
        // Only on a full rebind, so the listener is installed once per invalidateAll and not on
        // every survey change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surveyNameText, surveySurveyName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Survey and listener are read at click time, so a later setSurvey changes what is
        // reported; with no listener the click is dropped.
        Survey survey = mSurvey;
        IRecyclerViewClickListener listener = mListener;
        boolean listenerOnItemClickJavaLangObjectNull = false;

        listenerOnItemClickJavaLangObjectNull = (listener) != (null);
        if (listenerOnItemClickJavaLangObjectNull) {

            listener.onItemClick(survey);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
