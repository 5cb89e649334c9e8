/*
 * Holds the three text views of the survey dialog: the leave and cancel choices and the survey
 * name label. It binds no variables; a subclass finds the views in the mapped layout and passes
 * them in.
 */
package app.survey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class SurveyDialogBinding extends ViewDataBinding {
    public static final int INIT_MARKER;
    public final CustomTextView_Regular cancelText;
    public final CustomTextView_Regular leaveText;
    public final CustomTextView_Regular surveyNameLabel;

    static {
        INIT_MARKER = 0;
    }

    public SurveyDialogBinding(Object _bindingComponent, View _root
        , CustomTextView_Regular cancelText, CustomTextView_Regular leaveText, CustomTextView_Regular surveyNameLabel
        ) {
        super(_bindingComponent, _root, 0);
        this.cancelText = cancelText;
        this.leaveText = leaveText;
        this.surveyNameLabel = surveyNameLabel;
    }
}
