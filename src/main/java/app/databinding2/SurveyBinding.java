package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/survey_confirm: the confirm box and the submit button it enables. */
public class SurveyBinding extends StaticLayoutBinding {
    public final CheckBox confirmCheckBox;
    public final Button submitButton;

    public SurveyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        confirmCheckBox = root.findViewById(R.id.confirmCheckBox);
        submitButton = root.findViewById(R.id.submitButton);
    }

    public static SurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SurveyBinding(null, inflater.inflate(R.layout.survey_confirm, parent, attachToParent));
    }
}
