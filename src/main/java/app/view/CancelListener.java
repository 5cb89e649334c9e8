/*
 * Dialog cancel listener; kind, fixed at construction, chooses which BaseContentFragment class's
 * static initFlag onCancel reads: kind 0 selects the sfcore class, any other value the zeus one.
 */
package app.view;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;

    public CancelListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                int i = BaseContentFragment.initFlag;
                return;
            default:
                int j = com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment.initFlag;
                return;
        }
    }
}
