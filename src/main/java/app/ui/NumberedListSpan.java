/*
 * List span that writes "1. ", "2. " and so on before each item and indents by nesting depth.
 */
package app.ui;

import android.text.Editable;
import android.text.style.LeadingMarginSpan;

public final class NumberedListSpan extends ListSpan {
    public int counter;

    public NumberedListSpan() {
        this.counter = 1;
    }

    @Override
    public final Object[] createSpans(int indentLevel) {
        // Indent is 0 at level 1 and 20 from level 2 onward. For example, level 3 gives 40 - 20 =
        // 20.
        int indent = (indentLevel - 1) * 20;
        if (indentLevel > 2) {
            indent -= (indentLevel - 2) * 20;
        }
        return new Object[]{new LeadingMarginSpan.Standard(indent)};
    }

    @Override
    public final void start(Editable buff) {
        super.start(buff);
        // The counter lives in the span, so numbering continues across every item started through
        // the same instance.
        buff.append(Integer.toString(this.counter));
        this.counter++;
        buff.append(". ");
    }
}
