/*
 * Adds list support to Html-to-Spanned conversion. escapeListTags renames ul, ol, dd and li so the
 * platform parser treats them as unknown tags and hands them to handleTag. handleTag keeps a stack
 * of open list types. When an item closes, it wraps the item's text in spans from the innermost
 * list, using the stack depth as the nesting level.
 */
package app.ui;

import android.text.Editable;
import android.text.Html;
import android.text.style.BulletSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

public final class ListTagHandler implements Html.TagHandler {

    public static final BulletSpan BULLET_SPAN = new BulletSpan(10);
    public final Stack<ListSpan> tagStack;

    // Renames list tags to the custom tags handled below and pads images with empty paragraphs.
    public static String escapeListTags(String string) {
        String string2;
        if (string == null) {
            return null;
        }
        // Only tag openings are matched, so attributes such as <ul class=x> survive. Matching is
        // case sensitive, so <UL> is left unchanged.
        string2 = string.replace("<ul", "<UAL");
        string2 = string2.replace("</ul>", "</UAL>");
        string2 = string2.replace("<ol", "<OAL");
        string2 = string2.replace("</ol>", "</OAL>");
        string2 = string2.replace("<dd", "<DAD");
        string2 = string2.replace("</dd>", "</DAD>");
        string2 = string2.replace("<li", "<LAI");
        string2 = string2.replace("</li>", "</LAI>");
        // The pattern is a literal regex, so every <img gets an empty paragraph placed before it.
        string2 = string2.replaceAll("<img", "<p></p><img");
        // Only self-closing images get a trailing empty paragraph, e.g. <img src=a.png/> becomes
        // <img src=a.png/><p></p>.
        return string2.replaceAll("(<img[^>]+/>)", "$1<p></p>");
    }

    public ListTagHandler() {
        Stack<ListSpan> stack;
        stack = new Stack<ListSpan>();
        this.tagStack = stack;
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("UAL".equalsIgnoreCase(tag)) {
            if (opening) {
                this.tagStack.push(new BulletListSpan());
            } else {
                this.tagStack.pop();
            }
        } else if ("OAL".equalsIgnoreCase(tag)) {
            if (opening) {
                this.tagStack.push(new NumberedListSpan());
            } else {
                this.tagStack.pop();
            }
        } else if ("LAI".equalsIgnoreCase(tag)) {
            if (opening) {
                // An item needs an enclosing UAL or OAL; on an empty stack, peek throws
                // EmptyStackException.
                this.tagStack.peek().start(output);
            } else {
                // Closing an item only peeks; the list entry stays on the stack until its own list
                // tag closes.
                final ListSpan pop = this.tagStack.peek();
                // The depth counts every open list, e.g. an item in a bullet list nested inside a
                // numbered list sees 2.
                final int size = this.tagStack.size();
                pop.getClass();
                // The item ends on a new line unless the text already ends with \n; empty output
                // gets nothing appended.
                if (output.length() > 0) {
                    final char char1 = output.charAt(output.length() - 1);
                    final char c = '\n';
                    if (char1 != c) {
                        output.append("\r\n");
                    }
                }
                final Object[] spans;
                spans = pop.createSpans(size);
                final int length = output.length();
                final int n = output.length();
                // The last ListSpan returned is treated as this item's marker. Its start becomes
                // the start of the new spans, and the marker is removed.
                final ListSpan[] spans2 = output.getSpans(0, n, ListSpan.class);
                ListSpan spans3;
                if (spans2.length == 0) {
                    spans3 = null;
                } else {
                    spans3 = spans2[-1 + spans2.length];
                }
                int spanStart = output.getSpanStart(spans3);
                output.removeSpan(spans3);
                int n2;
                // When the marker starts at the current end, the item is empty and gets no spans.
                if (spanStart != (n2 = length)) {
                    int length2, n3 = length2 = spans.length;
                    int i = 0;
                    while (i < length2) {
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so the span covers the
                        // marker start up to the current end.
                        output.setSpan(spans[i], spanStart, n2, 33);
                        ++i;
                        length2 = n3;
                    }
                }
            }
        }
    }
}
