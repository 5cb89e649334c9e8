package app.ui;

import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

/** A bulleted list; nested lists are indented like numbered ones. */
public final class BulletListSpan extends ListSpan {

    @Override
    public Object[] createSpans(int indentLevel) {
        int indent = (indentLevel - 1) * 20;
        if (indentLevel > 2) {
            indent -= (indentLevel - 2) * 20;
        }
        return new Object[]{new LeadingMarginSpan.Standard(indent), new BulletSpan(10)};
    }
}
