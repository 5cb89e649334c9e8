package app.ui;

import android.text.Editable;
import android.text.Spanned;

/**
 * One list of an HTML text. start marks where an item begins, and createSpans gives the spans
 * that style the item once it ends, indented by its nesting depth.
 */
public abstract class ListSpan {

    /** Starts the item on a new line and marks its start with this span. */
    public void start(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
        }
        int length = output.length();
        output.setSpan(this, length, length, Spanned.SPAN_MARK_MARK);
    }

    public abstract Object[] createSpans(int indentLevel);
}
