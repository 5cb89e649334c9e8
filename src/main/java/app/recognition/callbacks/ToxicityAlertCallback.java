/*
 * Alert callback that passes its stored toxicity result back to the recognition fragment only when
 * the alert reports a true action status. A false status does nothing, and the extra object is
 * never read.
 */
package app.recognition.callbacks;

import com.oblalin.aurora.commons.model.report.ToxicityResult;
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment;
import com.oblalin.aurora.sfcore.utils.AlertHelper;

public final class ToxicityAlertCallback implements AlertHelper.AlertCallback {

    public final CreateRecognitionFragment fragment;
    public final ToxicityResult result;

    public ToxicityAlertCallback(CreateRecognitionFragment fragment, ToxicityResult toxicityResult) {
        this.fragment = fragment;
        this.result = toxicityResult;
    }

    @Override
    public final void action(boolean actionStatus, Object obj) {
        if (actionStatus) {
            this.fragment.onToxicityChecked(this.result);
        }
    }
}
