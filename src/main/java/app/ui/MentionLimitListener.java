/*
 * Dialog button handler that passes a mention count to the owner's limit callback and then
 * dismisses. Mode 0 expects a package DialogHelper and reads its secondary field; any other mode
 * expects AppDialogs and reads delegate.
 */
package app.ui;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.utils.DialogUtil;

import app.devicetoken.AppDialogs;

public final class MentionLimitListener implements DialogInterface.OnClickListener {
    public final int count;
    public final int mode;
    public final Object owner;

    /**
     * The second argument is stored as the count passed on, and the third as the mode.
     */
    public MentionLimitListener(Object owner, int dialog, int adapter) {
        this.mode = adapter;
        this.owner = owner;
        this.count = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        int count = this.count;
        Object target = this.owner;
        switch (i) {
            case 0:
                ((DialogUtil.MentionLimitCallback) ((DialogHelper) target).secondary).mentionLimitReached(count);
                dialog.dismiss();
                return;
            default:
                ((com.oblalin.aurora.zeus.utils.DialogUtil.MentionLimitCallback) ((AppDialogs) target).delegate).mentionLimitReached(count);
                dialog.dismiss();
                return;
        }
    }
}
