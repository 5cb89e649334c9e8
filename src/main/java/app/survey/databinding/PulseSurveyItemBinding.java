/*
 * Holds the views of one pulse survey row (the action button, two detail texts and the name text)
 * plus the survey and click listener that a subclass binds to them. setSurvey is abstract so the
 * subclass can mark its pending changes before rebinding.
 */
package app.survey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.pulse_survey.Survey;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class PulseSurveyItemBinding extends ViewDataBinding {
    public static final int INIT_MARKER;
    public final Button actionButton;
    public final CustomTextView_Regular closesInDaysText;
    public final CustomTextView_Regular estimatedTimeText;
    public final CustomTextView_Semibold surveyNameText;

    /**
     * Read when binding, for the name, and when the button is clicked, for the callback; either
     * may be null.
     */
    public Survey mSurvey;
    public IRecyclerViewClickListener mListener;

    static {
        INIT_MARKER = 0;
    }

    public PulseSurveyItemBinding(Object _bindingComponent, View _root
        , Button actionButton, CustomTextView_Regular closesInDaysText, CustomTextView_Regular estimatedTimeText
        , CustomTextView_Semibold surveyNameText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.closesInDaysText = closesInDaysText;
        this.estimatedTimeText = estimatedTimeText;
        this.surveyNameText = surveyNameText;
    }
    public abstract void setSurvey(Survey survey);
}
