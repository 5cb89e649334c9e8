package androidx.appcompat.widget;

import android.view.View;

import app.model.page.UrlPreview;
import app.ui.AppUtils;
import app.util.CommonUtils;
import links.ExternalLink;

/**
 * The app's click listeners of list rows and link previews: {@code kind} picks the action,
 * {@code target} is the screen or adapter and {@code item} the clicked row's data.
 * 8: a campaign's link preview on the share screen opens the link.
 * 25: the link card of a campaign shared in a type-2 post opens the campaign's page (the view's
 * tag when set, else the UrlPreview's address) in the browser.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    /** The click tracker while it follows the view; null once it lets go. */
    public Object s;

    /** Kind -1: logs the click through tracker, then passes it to listener (which may be null). */
    public c_2(app.diagnostics.ClickInteractionTracker tracker, View.OnClickListener listener) {
        this(-1, null, listener);
        this.s = tracker;
    }

    public c_2(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case -1:
                if (s != null) {
                    ((app.diagnostics.ClickInteractionTracker) s).log("Click on " + view.getClass().getSimpleName()
                            + (view.getId() != View.NO_ID ? " id " + view.getId() : ""));
                }
                if (item != null) {
                    ((View.OnClickListener) item).onClick(view);
                }
                return;
            case 8:
                AppUtils.openLink(view.getContext(), ((ExternalLink) item).getUrl(), false);
                return;
            case 25: {
                Object tag = view.getTag();
                String link = tag instanceof String && !((String) tag).isEmpty() ? (String) tag
                        : item != null ? ((UrlPreview) item).getUrl() : null;
                CommonUtils.openUrlInBrowser(view.getContext(), link);
                return;
            }
            default:
                throw new IllegalArgumentException("No click action of kind " + kind);
        }
    }
}
