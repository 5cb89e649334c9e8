/*
 * Evaluation listener whose constructor int decides what happens to each flag evaluation: 0 logs
 * the value, 2 stores nothing, and 1, 3 or any other number saves it through the matching
 * PrefsHolder setter. A value is saved only when it is a String that passes v.J.
 */
package app.evaluation;

import android.util.Log;

import io.harness.cfsdk.cloud.core.model.Evaluation;
import io.harness.cfsdk.cloud.events.EvaluationListener;

import app.prefs.PrefsHolder;

import okio.v;

public final class FlagEvaluationListener implements EvaluationListener {
    /**
     * Fixed at construction, so one listener always takes the same branch.
     */
    public final int type;

    @Override // io.harness.cfsdk.cloud.events.EvaluationListener
    public final void onEvaluation(Evaluation evaluation) {
        switch (this.type) {
            case 0:
                Log.i("SDKInit SDKEvent", "evaluation for flag " + evaluation.value);
                return;
            case 1: {
                Object value = evaluation.value;
                // Boolean.parseBoolean gives true only for "true" in any case, so "TRUE" stores
                // true and "yes" stores false; a value that is not a String is skipped.
                if ((value instanceof String) && v.J(value.toString())) {
                    PrefsHolder.setFlagOne(Boolean.parseBoolean(evaluation.value.toString()));
                }
                return;
            }
            case 2: {
                Object value = evaluation.value;
                if (value instanceof String) {
                    v.J(value.toString());
                }
                return;
            }
            case 3: {
                Object value = evaluation.value;
                if ((value instanceof String) && v.J(value.toString())) {
                    PrefsHolder.setFlagThree(Boolean.parseBoolean(evaluation.value.toString()));
                }
                return;
            }
            default: {
                Object value = evaluation.value;
                if ((value instanceof String) && v.J(value.toString())) {
                    PrefsHolder.setFlagDefault(Boolean.parseBoolean(evaluation.value.toString()));
                }
                return;
            }
        }
    }

    public FlagEvaluationListener(int i) {
        this.type = i;
    }
}
