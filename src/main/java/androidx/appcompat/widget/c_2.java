package androidx.appcompat.widget;

import android.view.View;

import app.ui.AppUtils;
import links.ExternalLink;

/**
 * The app's click listeners of list rows and link previews: {@code kind} picks the action,
 * {@code target} is the screen or adapter and {@code item} the clicked row's data.
 * 8: a campaign's link preview on the share screen opens the link.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public c_2(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                AppUtils.openLink(view.getContext(), ((ExternalLink) item).getUrl(), false);
                return;
            default:
                throw new IllegalArgumentException("No click action of kind " + kind);
        }
    }
}
